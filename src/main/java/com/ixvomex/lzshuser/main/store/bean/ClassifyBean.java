/*
 * Two-level category tree. Each top-level entry has an int id, an upper-case NAME string, an icon
 * string and a subData list of children, and each child holds only an id and a lower-case name.
 */
package com.ixvomex.lzshuser.main.store.bean;

import java.util.List;

public class ClassifyBean {
    private int id;
    /**
     * The accessor pair is getNAME/setNAME, unlike the child's getName.
     */
    private String NAME;
    private String icon;
    /**
     * Null until setSubData is called, so a top-level entry with no children may carry a null list
     * rather than an empty one.
     */
    private List<SubDataBean> subData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<SubDataBean> getSubData() {
        return subData;
    }

    public void setSubData(List<SubDataBean> subData) {
        this.subData = subData;
    }

    /**
     * Children have no icon and no list of their own, which keeps the tree at two levels.
     */
    public static class SubDataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
