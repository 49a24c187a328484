/*
 * Holds a product entry as mutable fields: eight strings and two flags, filled through setters
 * after the empty constructor. In a Parcel the ParagraphElement state goes first, then these ten
 * fields in declaration order. Each boolean is sent as an int.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A shop product (Amazon, AliExpress, affiliate) with the price data the bazaar service adds.
 */
public class ElementBazar extends ParagraphElement {

    private String url;
    private String name;
    private String asin;
    /**
     * price and discount stay strings, and this class does no parsing or arithmetic on them, so
     * their format is whatever the setter received.
     */
    private String price;
    private String discount;
    private String discountCode;
    private String member;
    /**
     * valid and available start false with the empty constructor.
     */
    private boolean valid;
    private String currency;
    private boolean available;

    public ElementBazar() {
    }

    protected ElementBazar(Parcel in) {
        // The superclass reads its own values first; the reads below assume the Parcel is
        // positioned just after them.
        super(in);
        url = in.readString();
        name = in.readString();
        asin = in.readString();
        price = in.readString();
        discount = in.readString();
        discountCode = in.readString();
        member = in.readString();
        // Any non-zero int gives true, so the 1 from writeToParcel becomes true and 0 becomes
        // false.
        valid = in.readInt() != 0;
        currency = in.readString();
        available = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, mirroring super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(asin);
        dest.writeString(price);
        dest.writeString(discount);
        dest.writeString(discountCode);
        dest.writeString(member);
        // Booleans go as 1 or 0, the form the constructor turns back with != 0.
        dest.writeInt(valid ? 1 : 0);
        dest.writeString(currency);
        dest.writeInt(available ? 1 : 0);
    }

    /**
     * Parcel uses this field, found by the name CREATOR, to rebuild ElementBazar objects through
     * the protected constructor.
     */
    public static final Creator<ElementBazar> CREATOR = new Creator<ElementBazar>() {
        @Override
        public ElementBazar createFromParcel(Parcel in) {
            return new ElementBazar(in);
        }

        @Override
        public ElementBazar[] newArray(int size) {
            return new ElementBazar[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
