/*
 * Holds one withdraw request's name, email, mobile number, gateway, points and message; the empty
 * constructor and getters let Firebase map stored records to and from it.
 */
package com.drametec.spintoearn.model;

/**
 * One withdraw request as it is stored in Firebase under withdraw/. The points are kept as text.
 */
public class WithdrawAmount {
    private String name,emailAddress,mobileNo,gatewayName,amount,message;

    public WithdrawAmount() {
    }

    public WithdrawAmount(String name, String emailAddress, String mobileNo, String gatewayName, long amount, String message) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.mobileNo = mobileNo;
        this.gatewayName = gatewayName;
        // The long is kept as decimal text, so 50000 is stored and returned as "50000".
        this.amount = String.valueOf(amount);
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
