/*
 * Holds one category's id, name and logo as ExpressionLoader.parseTypes fills them from the
 * server's JSON; there a missing logo is left as the empty string.
 */
package com.alvoria.emoji.android.bean;

/**
 * An emoji category: a parent, or a child with its logo.
 */
public class TypeModel {

    private int id;
    private String categoryName;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
