/*
 * Describes a category with its tags and commodities. Its identity comes from getId, which falls
 * back from id to cateId, combined with cateId.
 */
package com.solbevan.app.module.bean;

import java.util.Collections;
import java.util.List;

public class Cate {

    int id;
    /**
     * cateId has no setter, so it changes only through direct field access.
     */
    int cateId;
    String name;
    List<Tag> tags;
    List<Commodity> items;

    @Override
    public boolean equals(Object o) {
        // Compares getId and cateId, so id 0, cateId 5 equals id 5, cateId 5; both also hash to 31
        // * 5 + 5 = 160.
        return this == o || o instanceof Cate && (this.getId() == ((Cate) o).getId()) && this.cateId == ((Cate) o).cateId;
    }

    public int getId() {
        // An id of 0 counts as unset: id 0 with cateId 5 returns 5.
        return id == 0 ? cateId : id;
    }

    public List<Commodity> getItems() {
        // Never null; when items is unset, the returned empty list is immutable and calling add on
        // it throws.
        return items != null ? items : Collections.<Commodity>emptyList();
    }

    public String getName() {
        return name;
    }

    public List<Tag> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        return 31 * getId() + cateId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<Commodity> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "Cate{" +
                "id=" + id +
                ", cateId=" + cateId +
                ", name='" + name + '\'' +
                ", tags=" + tags +
                '}';
    }

    public static class Tag {

        /**
         * Leaves tagId at 0, so getId returns the given id unless that id is 0.
         */
        public Tag(int id, String title) {
            this.id = id;
            this.title = title;
        }

        int tagId;

        public int id;
        public String title;

        public int getId() {
            return id == 0 ? tagId : id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Tag{" +
                    "id=" + id +
                    ", tagId=" + tagId +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

}
