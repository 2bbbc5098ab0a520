/*
 * Holds one category record as six strings set together by the constructor, each readable and
 * replaceable through its own getter and setter. RVAdapterCat reads the id, name and image path to
 * draw a card and to pass the id and name on to CatPage.
 */
package com.renvitro.m.shakhsher.bean;

/**
 * Every field is a String, including ParentIDCategory and OrdersCategory, so any numeric meaning
 * must be parsed by the caller.
 */
public class CatModel {

    String CategoryID;
    String NameCategory;
    String DescriptionCategory;
    String ImageCategory;
    String OrdersCategory;
    String ParentIDCategory;

    /**
     * Arguments map one to one, in order, onto the fields, with no checks, so null or empty values
     * are stored as given.
     */
    public CatModel(String categoryID, String nameCategory, String descriptionCategory,
                    String imageCategory, String ordersCategory, String parentIDCategory) {
        CategoryID = categoryID;
        NameCategory = nameCategory;
        DescriptionCategory = descriptionCategory;
        ImageCategory = imageCategory;
        OrdersCategory = ordersCategory;
        ParentIDCategory = parentIDCategory;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getNameCategory() {
        return NameCategory;
    }

    public void setNameCategory(String nameCategory) {
        NameCategory = nameCategory;
    }

    public String getDescriptionCategory() {
        return DescriptionCategory;
    }

    public void setDescriptionCategory(String descriptionCategory) {
        DescriptionCategory = descriptionCategory;
    }

    /**
     * Returns a path that RVAdapterCat appends to PathUrl.MAIN_URL to form the image URL.
     */
    public String getImageCategory() {
        return ImageCategory;
    }

    public void setImageCategory(String imageCategory) {
        ImageCategory = imageCategory;
    }

    public String getOrdersCategory() {
        return OrdersCategory;
    }

    public void setOrdersCategory(String ordersCategory) {
        OrdersCategory = ordersCategory;
    }

    public String getParentIDCategory() {
        return ParentIDCategory;
    }

    public void setParentIDCategory(String parentIDCategory) {
        ParentIDCategory = parentIDCategory;
    }
}
