/*
 * Decodes a 36-byte frame header from a ByteBuffer: six ints, a 2-byte node count through
 * ANTS_SMART_HEADER, and then a timestamp short reached by skipping bytes.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class HeadStruct {

    public int uiStartId;
  public int uiFrameType;
  public int uiFrameNo;
  public int uiFrameTime;
  public int uiFrameTickCount;
  public int uiFrameLen;
  public int uiTimeStamp;
  public ANTS_SMART_HEADER smart_header;


  public HeadStruct(ByteBuffer byteBuffer){
      uiStartId = byteBuffer.getInt();
      uiFrameType =byteBuffer.getInt();
      uiFrameNo =byteBuffer.getInt();
      uiFrameTime =byteBuffer.getInt();
      uiFrameTickCount =byteBuffer.getInt();
      uiFrameLen = byteBuffer.getInt();
      smart_header = new ANTS_SMART_HEADER(byteBuffer);

      // Skips 6 bytes so the timestamp is read at offset 24 + 2 + 6 = 32, then skips 2 more to
      // leave the buffer at offset 36.
      byteBuffer.position(byteBuffer.position()+6);
        uiTimeStamp=byteBuffer.getShort();
      byteBuffer.position(byteBuffer.position()+2);

  }

    public static class ANTS_SMART_HEADER {
        public short recv2;
        public int recv4;
        public short ivs_node_num; // 智能节点数

          public ANTS_SMART_HEADER(ByteBuffer byteBuffer){
              ivs_node_num = byteBuffer.getShort();
          }
    }
}
