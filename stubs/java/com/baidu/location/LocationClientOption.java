// Stand-in for the Baidu SDK class LocationClientOption, written from the app's calls.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean openGps;
    String addrType;
    String prodName;
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between results while started; below 1000 the client locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "all" asks for the address, as setIsNeedAddress(true) does. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    boolean needAddress() {
        return isNeedAddress || "all".equals(addrType);
    }
}
