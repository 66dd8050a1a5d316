package com.solsalor.shared.transport.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS text protocol that operator purchases send: prefix, a space, then dash-separated fields. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolMessageTest {

    @Test
    public void ticketEncodesAndDecodesBack() throws Exception {
        TicketMessage sent = new TicketMessage();
        sent.setPrefix("PAY NOW");
        sent.setProtocolVersion(1);
        sent.setTicketId(4711);
        sent.setMessageIndex(2);
        sent.setMaxIndex(3);
        assertEquals("PAY NOW 1-4711-2-3", sent.encode());

        TicketMessage read = new TicketMessage();
        read.decode(sent.encode());
        assertEquals("PAY NOW", read.getPrefix());
        assertEquals(Integer.valueOf(1), read.getProtocolVersion());
        assertEquals(Integer.valueOf(4711), read.getTicketId());
        assertEquals(Integer.valueOf(2), read.getMessageIndex());
        assertEquals(Integer.valueOf(3), read.getMaxIndex());
    }

    @Test
    public void channelDecodesConsumerAndChannel() throws Exception {
        ChannelMessage read = new ChannelMessage();
        read.decode(new ChannelMessage("GO", "user7", 12).encode());
        assertEquals("GO", read.getPrefix());
        assertEquals("user7", read.getConsumerId());
        assertEquals(Integer.valueOf(12), read.getChannelId());
    }

    @Test
    public void wrongFieldCountOrValueIsAProtocolError() {
        assertThrows(ProtocolException2.class, () -> new ChannelMessage().decode("GO a-b-3"));
        assertThrows(ProtocolException2.class, () -> new TicketMessage().decode("X 1-2-3"));
        assertThrows(ProtocolException2.class, () -> new ChannelMessage().decode("GO user-x1"));
    }
}
