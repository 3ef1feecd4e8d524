/*
 * Immutable event asking the home screen to switch tab and select a category.
 */
package com.solbevan.app.event;

/**
 * 切到首页的第 position 个标签，并选中分类 categoryId
 */
public class CategoryEvent {
    /**
     * Both values are final and set only by the constructor, so a subscriber cannot change a
     * posted event.
     */
    private final int position;
    private final int categoryId;

    public CategoryEvent(int position, int categoryId) {
        this.position = position;
        this.categoryId = categoryId;
    }

    public int getPosition() {
        return position;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
