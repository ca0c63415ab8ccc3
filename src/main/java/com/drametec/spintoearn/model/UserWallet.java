/*
 * Carries one wallet's figures between Android components by implementing Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Seven of the values are strings kept exactly as
 * given, while the wallet id and the user details id are ints. Apart from parcelling, the class is
 * a mutable holder with a getter and setter per field.
 */
package com.drametec.spintoearn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWallet implements Parcelable {

    private int user_wallet_id;
    private String virtual_wallet;
    private String visiter_count;
    private String active_wallet;
    private String wallet_success;
    private String wallet_pending;
    private String total_deposit_wallet;
    private String gaming_point;
    /**
     * Stored as an int and written as the final value of the parcel layout, after the seven string
     * fields.
     */
    private int user_details_id;

    public UserWallet() {
    }

    public UserWallet(int user_wallet_id, String virtual_wallet, String visiter_count, String active_wallet, String wallet_success, String wallet_pending, String total_deposit_wallet, String gaming_point, int user_details_id) {
        this.user_wallet_id = user_wallet_id;
        this.virtual_wallet = virtual_wallet;
        this.visiter_count = visiter_count;
        this.active_wallet = active_wallet;
        this.wallet_success = wallet_success;
        this.wallet_pending = wallet_pending;
        this.total_deposit_wallet = total_deposit_wallet;
        this.gaming_point = gaming_point;
        this.user_details_id = user_details_id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, seven strings,
     * then one int. Adding, removing or reordering a field in only one of the two methods shifts
     * every later value. For example, a string would then be read where the trailing int is
     * expected.
     */
    protected UserWallet(Parcel in) {
        user_wallet_id = in.readInt();
        virtual_wallet = in.readString();
        visiter_count = in.readString();
        active_wallet = in.readString();
        wallet_success = in.readString();
        wallet_pending = in.readString();
        total_deposit_wallet = in.readString();
        gaming_point = in.readString();
        user_details_id=in.readInt();
    }

    /**
     * Null strings are written as well, and Parcel.readString returns them as null, so an unset
     * field survives the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_wallet_id);
        dest.writeString(virtual_wallet);
        dest.writeString(visiter_count);
        dest.writeString(active_wallet);
        dest.writeString(wallet_success);
        dest.writeString(wallet_pending);
        dest.writeString(total_deposit_wallet);
        dest.writeString(gaming_point);
        dest.writeInt(user_details_id);
    }

    /**
     * Returns 0 because no field is a file descriptor that would need the CONTENTS_FILE_DESCRIPTOR
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<UserWallet> CREATOR = new Creator<UserWallet>() {
        @Override
        public UserWallet createFromParcel(Parcel in) {
            return new UserWallet(in);
        }

        @Override
        public UserWallet[] newArray(int size) {
            return new UserWallet[size];
        }
    };

    public String getVisiter_count() {
        return visiter_count;
    }

    public void setVisiter_count(String visiter_count) {
        this.visiter_count = visiter_count;
    }

    public String getWallet_success() {
        return wallet_success;
    }

    public void setWallet_success(String wallet_success) {
        this.wallet_success = wallet_success;
    }

    public String getWallet_pending() {
        return wallet_pending;
    }

    public void setWallet_pending(String wallet_pending) {
        this.wallet_pending = wallet_pending;
    }

    public String getGaming_point() {
        return gaming_point;
    }

    public void setGaming_point(String gaming_point) {
        this.gaming_point = gaming_point;
    }

    public int getUser_wallet_id() {
        return user_wallet_id;
    }

    public void setUser_wallet_id(int user_wallet_id) {
        this.user_wallet_id = user_wallet_id;
    }

    public String getVirtual_wallet() {
        return virtual_wallet;
    }

    public void setVirtual_wallet(String virtual_wallet) {
        this.virtual_wallet = virtual_wallet;
    }

    public String getActive_wallet() {
        return active_wallet;
    }

    public void setActive_wallet(String active_wallet) {
        this.active_wallet = active_wallet;
    }

    public String getTotal_deposit_wallet() {
        return total_deposit_wallet;
    }

    public void setTotal_deposit_wallet(String total_deposit_wallet) {
        this.total_deposit_wallet = total_deposit_wallet;
    }

    public int getUser_details_id() {
        return user_details_id;
    }

    public void setUser_details_id(int user_details_id) {
        this.user_details_id = user_details_id;
    }
}
