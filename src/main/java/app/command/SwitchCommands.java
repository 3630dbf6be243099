/*
 * Sends a one-byte state to one of three switches, each through a plain frame to dst 8 with cmdSet
 * 8.
 */
package app.command;

import com.galrador.common.helper.TcpConnectionManager;

public class SwitchCommands {
    // 切换开关一
    public void setSwitchOne(int state) {
        byte[] frame = CommandPacket.buildPacket(new byte[]{(byte) state}, 32, 8, 8, 2);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 切换开关二
    public void setSwitchTwo(int state) {
        byte[] frame = CommandPacket.buildPacket(new byte[]{(byte) state}, 32, 8, 8, 4);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }

    // 切换开关三
    public void setSwitchThree(int state) {
        // The third switch uses cmdId 1, while the first uses 2 and the second 4.
        byte[] frame = CommandPacket.buildPacket(new byte[]{(byte) state}, 32, 8, 8, 1);
        TcpConnectionManager.getInstance().sendBytes(frame);
    }
}
