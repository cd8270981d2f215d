/*
 * Holds a shop's address, opening text and telephone, set once in the constructor and read through
 * getters; code in the same package can still assign the fields directly.
 */
package com.fenletor.kabu.brand;

public class ShopModel {
    String address;
    String openning;
    String telephone;

    public ShopModel(String address, String openning, String telephone){
        this.address = address;
        this.openning = openning;
        this.telephone = telephone;
    }

    public String getAddress(){
        return address;
    }

    public String getOpenning(){
        return openning;
    }

    public String getTelephone(){
        return telephone;
    }
}
