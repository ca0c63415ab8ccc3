/*
 * Holds one user's name, email address, mobile number, password and wallet point count as a plain
 * mutable value object with a getter and setter for each field. Callers either supply every field
 * including the numeric id, or use the shorter constructor that omits it. In that case the id
 * stays at its default of 0 until setId is called.
 */
package com.drametec.spintoearn.model;

public class UserDetail {
    private long id;
    private String name,emailAddress,mobileNo,password;
    /**
     * Kept as a whole-number long, unlike the amounts in UserWallet, which are held as strings.
     */
    private long walletPoint;


    public UserDetail() {
    }

    public UserDetail(long id, String name, String emailAddress, String mobileNo, String password, long walletPoint) {
        this.id = id;
        this.name = name;
        this.emailAddress = emailAddress;
        this.mobileNo = mobileNo;
        this.password = password;
        this.walletPoint = walletPoint;
    }

    /**
     * Leaves id at 0 for a record whose id is not yet known; assign it later through setId.
     */
    public UserDetail(String name, String emailAddress, String mobileNo, String password, long walletPoint) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.mobileNo = mobileNo;
        this.password = password;
        this.walletPoint = walletPoint;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWalletPoint() {
        return walletPoint;
    }

    public void setWalletPoint(long walletPoint) {
        this.walletPoint = walletPoint;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
