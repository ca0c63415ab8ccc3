package com.drametec.spintoearn.Contact_us;

/**
 * One query sent from the Contact Us screen, as it is stored in Firebase under contact/.
 */
public class Contact {
    private String mobileNo,message;

    public Contact() {
    }

    public Contact(String mobileNo, String message) {
        this.mobileNo = mobileNo;
        this.message = message;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMessage() {
        return message;
    }
}
