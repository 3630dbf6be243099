package proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.corebiz.mqtt.proto.Common;
import com.google.protobuf.ByteString;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 7: a cloud header message from the MQTT channel is read into device frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class ProtoParseHelperTest {

    @Test
    public void headersBecomeMessages() {
        Common.Header header = Common.Header.newBuilder()
                .setSrc(2).setCmdFunc(254).setCmdId(21).setSeq(7).setCode("0")
                .setPdata(ByteString.copyFrom(new byte[]{1, 2, 3})).build();
        byte[] bytes = Common.Send_Header_Msg.newBuilder().addMsg(header).build().toByteArray();

        List<ProtoMessage> messages = ProtoParseHelper.INSTANCE.parseMessages(bytes);
        assertEquals(1, messages.size());
        ProtoMessage m = messages.get(0);
        assertEquals(1, m.getType());
        assertEquals(2, m.getSrc());
        assertEquals(254, m.getCmdSet());
        assertEquals(21, m.getPacketType());
        assertEquals("0", m.getCode());
        assertArrayEquals(new byte[]{1, 2, 3}, m.getPayload());

        assertEquals(0, ProtoParseHelper.INSTANCE.parseMessages(new byte[]{(byte) 0xFF, 0x01}).size());
    }
}
