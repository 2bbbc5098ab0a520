package com.renvitro.m.shakhsher.pathUrl;

/**
 * Where the shop's web API lives. Request URLs are MAIN_URL + a path name + "/" + an id, and image
 * URLs are MAIN_URL + the path that the API gives.
 */
public class PathUrl {
    /**
     * Base URL of the web API, ending in "/". By default the stand-in server on this machine
     * (stubs/ShopServer.java); not final, so that a run can point the app elsewhere.
     */
    public static String MAIN_URL = "http://localhost:8080/";
    public static final String CategorySub = "CategorySub";
    public static final String Products = "Products";
    public static final String ProductsbyID = "ProductsbyID";
}
