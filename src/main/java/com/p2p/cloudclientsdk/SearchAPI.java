/*
 * Binds to the Search4IOT native library, loaded when the class initializes, and declares static
 * search entry points plus a Wi-Fi configuration call taking four strings; failure and success
 * codes are 0 and 1.
 */
package com.p2p.cloudclientsdk;

public class SearchAPI {

    static {
        System.loadLibrary("Search4IOT");
    }


    public static final int CloudSdk_Result_Failed = 0x0000;
    public static final int CloudSdk_Result_Succ = 0x0001;

    public void SearchCallBack(byte[] Data, int DataLen, Object Opaque) {
        String ClientID = new String(Data);
    }

    public static native int Init();

    public static native int Uninit();

    public static native int StartSearch(int CSType, Object CSCallBackInfo);

    public static native int StopSearch();

    public static native int ConfigWIFI(String SSD, String PWD, String EncType, String PeerID);
}
