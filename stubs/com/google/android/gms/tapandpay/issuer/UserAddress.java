// Stand-in for Play services' UserAddress (the host program): the card holder's address sent with a
// push provisioning request, made with the builder from newBuilder().
package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAddress implements Parcelable {
    public static final Creator<UserAddress> CREATOR = new Creator<>() {
        @Override
        public UserAddress createFromParcel(Parcel in) {
            return newBuilder().setName(in.readString()).setAddress1(in.readString()).setAddress2(in.readString())
                    .setLocality(in.readString()).setAdministrativeArea(in.readString()).setCountryCode(in.readString())
                    .setPostalCode(in.readString()).setPhoneNumber(in.readString()).build();
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

    /**
     * The fields are public here, while Play services' UserAddress keeps them private and offers
     * getters such as getName().
     */
    public final String name;
    public final String address1;
    public final String address2;
    public final String locality;
    public final String administrativeArea;
    public final String countryCode;
    public final String postalCode;
    public final String phoneNumber;

    private UserAddress(Builder builder) {
        name = builder.name;
        address1 = builder.address1;
        address2 = builder.address2;
        locality = builder.locality;
        administrativeArea = builder.administrativeArea;
        countryCode = builder.countryCode;
        postalCode = builder.postalCode;
        phoneNumber = builder.phoneNumber;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the eight strings bare, in this order, which the CREATOR reads back the same way;
        // the Play services class writes a SafeParcelable with field ids instead.
        out.writeString(name);
        out.writeString(address1);
        out.writeString(address2);
        out.writeString(locality);
        out.writeString(administrativeArea);
        out.writeString(countryCode);
        out.writeString(postalCode);
        out.writeString(phoneNumber);
    }

    public static final class Builder {
        private String name;
        private String address1;
        private String address2;
        private String locality;
        private String administrativeArea;
        private String countryCode;
        private String postalCode;
        private String phoneNumber;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public Builder setLocality(String locality) {
            this.locality = locality;
            return this;
        }

        public Builder setAdministrativeArea(String administrativeArea) {
            this.administrativeArea = administrativeArea;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public UserAddress build() {
            return new UserAddress(this);
        }
    }
}
