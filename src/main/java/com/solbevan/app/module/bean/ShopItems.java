/*
 * Serializable holder for one shop category: its id, name, image, display colour, link targets and
 * commodity list. Only getColour derives a value, substituting a fixed colour when none is set.
 */
package com.solbevan.app.module.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ShopItems implements Serializable
{
    private int              id;
    /**
     * Public, so callers can read or replace the list directly as well as through getItems and
     * setItems.
     */
    public List<Commodity>   items;
    private String image;
    private String  name;
    private String  colour;    //分类颜色
    private String url;        //跳转URL地址
    private String nativeUrl;  //跳转到当前页面需要的参数值

    /**
     * Returns the stored colour when it is non-empty, otherwise the hex default "#64ab2f", so
     * callers never get null or an empty string here. The stored text is not checked for being a
     * valid colour.
     */
    public String getColour()
    {
        return TextUtils.isEmpty(colour) ? "#64ab2f" : colour;
    }

    public int getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public List<Commodity> getItems()
    {
        return items;
    }

    public String getName()
    {
        return name;
    }

    public String getNativeUrl()
    {
        return nativeUrl;
    }

    public String getUrl()
    {
        return url;
    }

    public void setColour(String colour)
    {
        this.colour = colour;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setItems(List<Commodity> items)
    {
        this.items = items;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNativeUrl(String nativeUrl)
    {
        this.nativeUrl = nativeUrl;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Prints only id, name and items.
     */
    @Override
    public String toString()
    {
        return "ShopItems{" + "id=" + id + ", name='" + name + '\'' + ", items=" + items + '}';
    }
}
