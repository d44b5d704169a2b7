/*
 * Holds a wallet's balance, bond and a display flag, all as strings that are stored and returned
 * unchanged, so any number parsing or formatting happens elsewhere.
 */
package com.torvavio.as.wisdomnf.model;

public class WalletInfoModel extends BaseModel {
    private String balance;
    private String bond;
    private String ishow;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getIshow() {
        return ishow;
    }

    public void setIshow(String ishow) {
        this.ishow = ishow;
    }
}
