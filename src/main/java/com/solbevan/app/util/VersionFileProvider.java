/*
 * Inherits all behaviour from FileProvider and adds nothing.
 */
package com.solbevan.app.util;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {

}
