/*
 * Plain holder for the result of a control call: a result code, an operate status, and a string
 * payload whose length is kept as a separate int. The setters store values as given, so nothing
 * here keeps PayloadLen equal to the length of the Payload string.
 */
package com.ml.yunmonitord.model;

public class TransControlv2ResultBean {

    private int PayloadLen;
    private String Payload;
    private int ResultCode;
    private int OperateStatus;

    public int getPayloadLen() {
        return PayloadLen;
    }

    public void setPayloadLen(int payloadLen) {
        PayloadLen = payloadLen;
    }

    public String getPayload() {
        return Payload;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public int getOperateStatus() {
        return OperateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        OperateStatus = operateStatus;
    }
}
