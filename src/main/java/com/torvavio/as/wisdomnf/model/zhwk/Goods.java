/*
 * Describes a sellable item. Fields such as id, price, stock and category describe the item
 * itself; a few extra fields serve list and cart state. Accessors are direct reads and writes.
 * amount and first are primitives, so a new object starts at 0 and false, while the boxed fields
 * start as null.
 */
package com.torvavio.as.wisdomnf.model.zhwk;

import com.torvavio.as.wisdomnf.model.BaseModel;

/**
 * A sellable goods item of the order/shop screens.
 * amount, attribute, attributeValue and first are set on the client.
 */
public class Goods extends BaseModel {
    private Integer goodsId;
    private String name;
    private String image;
    /**
     * Double, so a line total carries floating-point error: price 0.1 times amount 3 gives
     * 0.30000000000000004. Unboxing a null price also throws NullPointerException.
     */
    private Double price;
    private String unit;
    private Integer sales;
    private String type;
    private Integer categoryId;
    private String categoryName;
    /**
     * Nothing here caps amount at this value. A caller limiting the quantity must compare the two
     * itself and handle a null stock first.
     */
    private Integer storeAmount;//库存
    /**
     * setAmount accepts any int, including negatives; no floor of zero is enforced here.
     */
    private int amount;//购物车数量
    private String attribute;
    private String attributeValue;
    /**
     * Defaults to false and is never set by this class, so whatever builds a list must set and
     * clear it on each item.
     */
    private boolean first;//分类的第一项

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getStoreAmount() {
        return storeAmount;
    }

    public void setStoreAmount(Integer storeAmount) {
        this.storeAmount = storeAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
