/*
 * Holds one product record: an id, a name, an image path, the current and old prices as doubles,
 * and fourteen descriptive strings. All values are set together by the constructor and exposed
 * through plain getters and setters with no checks. RVAdapter reads the name, both prices, the
 * image path and the id. It draws a price line from the two prices, striking the old one through
 * when they differ, builds the image URL from the path, and passes the id to the Order activity.
 */
package com.renvitro.m.shakhsher.bean;

public class CountryModel {
    private String product_id;
    private String nameproduct;
    private String image_product;
    /**
     * A double, so RVAdapter prints it as is, for example 12.5 as "12.5 JD".
     */
    private double priceproduct;
    /**
     * When this equals priceproduct exactly, RVAdapter hides the old-price line; any difference,
     * even a tiny one, shows it struck through.
     */
    private double priceproductold;
    private String CountryOrigin;
    private String UniqueID;
    private String Brand;
    private String Guaranty;
    private String Dimensions;
    private String Packing;
    private String weight;
    private String ColorName;
    private String Diameter;
    private String Material;
    private String Video;
    private String Note;

    /**
     * The seventeen arguments are positional, and three are Strings before the two doubles, so
     * swapping neighbouring String arguments compiles silently and stores values in the wrong
     * fields.
     */
    public CountryModel(String product_id, String nameproduct, String image_product,
                        double priceproduct, double priceproductold, String CountryOrigin,
                        String UniqueID, String Brand, String Guaranty, String Dimensions,
                        String Packing, String weight, String ColorName, String Diameter,
                        String Material, String Video, String Note) {
        this.product_id = product_id;
        this.nameproduct = nameproduct;
        this.image_product = image_product;
        this.priceproduct = priceproduct;
        this.priceproductold = priceproductold;
        this.CountryOrigin = CountryOrigin;
        this.UniqueID = UniqueID;
        this.Brand = Brand;
        this.Guaranty = Guaranty;
        this.Dimensions = Dimensions;
        this.Packing = Packing;
        this.weight = weight;
        this.ColorName = ColorName;
        this.Diameter = Diameter;
        this.Material = Material;
        this.Video = Video;
        this.Note = Note;

    }

    /**
     * RVAdapter puts this value into the intent for Order under the extra key "Product_id".
     */
    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getNameproduct() {
        return nameproduct;
    }

    public void setNameproduct(String nameproduct) {
        this.nameproduct = nameproduct;
    }

    /**
     * A path rather than a full URL; RVAdapter prefixes it with PathUrl.MAIN_URL before loading
     * it.
     */
    public String getImage_product() {
        return image_product;
    }

    public void setImage_product(String image_product) {
        this.image_product = image_product;
    }

    public double getPriceproduct() {
        return priceproduct;
    }

    public void setPriceproduct(double priceproduct) {
        this.priceproduct = priceproduct;
    }

    /**
     * RVAdapter compares this with getPriceproduct using !=, so equal values suppress the
     * old-price display.
     */
    public double getPriceproductold() {
        return priceproductold;
    }

    public void setPriceproductold(double priceproductold) {
        this.priceproductold = priceproductold;
    }

    public String getCountryOrigin() {
        return CountryOrigin;
    }

    public void setCountryOrigin(String countryOrigin) {
        CountryOrigin = countryOrigin;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getGuaranty() {
        return Guaranty;
    }

    public void setGuaranty(String guaranty) {
        Guaranty = guaranty;
    }

    public String getDimensions() {
        return Dimensions;
    }

    public void setDimensions(String dimensions) {
        Dimensions = dimensions;
    }

    public String getPacking() {
        return Packing;
    }

    public void setPacking(String packing) {
        Packing = packing;
    }

    /**
     * The weight is kept as text like the other descriptive fields, so any unit or number format
     * is carried through unchanged.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getColorName() {
        return ColorName;
    }

    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public String getDiameter() {
        return Diameter;
    }

    public void setDiameter(String diameter) {
        Diameter = diameter;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }
}
