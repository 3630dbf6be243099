package telvaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;

import org.junit.Test;

import fenvelio.EspRmakerClaim;

/** Protobuf sets: the RainMaker user-mapping and claim commands go out as their wire bytes; the node's answers parse back. */
public class EspRmakerUserMappingTest {

    @Test
    public void commandEncodesAndAnswerParses() throws Exception {
        byte[] command = EspRmakerUserMapping.RMakerConfigPayload.newBuilder()
                .setMsg(EspRmakerUserMapping.RMakerConfigMsgType.TypeCmdSetUserMapping)
                .setCmdSetUserMapping(EspRmakerUserMapping.UserMapping.newBuilder().setUserID("u1").setSecretKey("k"))
                .build().toByteArray();
        // field 10 (the command), holding field 1 user id and field 2 secret key
        assertArrayEquals(new byte[]{0x52, 0x07, 0x0a, 0x02, 'u', '1', 0x12, 0x01, 'k'}, command);

        // msg 1 (the response), field 11 holding status Success (default) and field 2 node id
        byte[] wire = {0x08, 0x01, 0x5a, 0x07, 0x12, 0x05, 'n', 'o', 'd', 'e', '1'};
        EspRmakerUserMapping.RMakerConfigPayload answer = EspRmakerUserMapping.RMakerConfigPayload.parseFrom(wire);
        assertEquals(EspRmakerUserMapping.RMakerConfigMsgType.TypeRespSetUserMapping, answer.getMsg());
        assertEquals(EspRmakerUserMapping.RMakerConfigPayload.PayloadCase.RESP_SET_USER_MAPPING, answer.getPayloadCase());
        assertEquals(EspRmakerUserMapping.RMakerConfigStatus.Success, answer.getRespSetUserMapping().getStatus());
        assertEquals("node1", answer.getRespSetUserMapping().getNodeId());
    }

    @Test
    public void claimChunkEncodesAndAnswerParses() throws Exception {
        byte[] command = EspRmakerClaim.RMakerClaimPayload.newBuilder()
                .setMsg(EspRmakerClaim.RMakerClaimMsgType.TypeCmdClaimStart)
                .setCmdPayload(EspRmakerClaim.DataChunk.newBuilder().setPayload(ByteString.copyFromUtf8("mac")).setTotalLen(3))
                .build().toByteArray();
        // field 10 (the command chunk), holding field 2 payload and field 3 total length
        assertArrayEquals(new byte[]{0x52, 0x07, 0x12, 0x03, 'm', 'a', 'c', 0x18, 0x03}, command);

        // msg 3 (claim-init response), field 11 holding status Success (default) and field 2 the chunk
        byte[] wire = {0x08, 0x03, 0x5a, 0x09, 0x12, 0x07, 0x12, 0x03, 'c', 's', 'r', 0x18, 0x03};
        EspRmakerClaim.RMakerClaimPayload answer = EspRmakerClaim.RMakerClaimPayload.parseFrom(wire);
        assertEquals(EspRmakerClaim.RMakerClaimMsgType.TypeRespClaimInit, answer.getMsg());
        assertEquals("csr", answer.getRespPayload().getBuf().getPayload().toStringUtf8());
        assertEquals(3, answer.getRespPayload().getBuf().getTotalLen());
    }
}
