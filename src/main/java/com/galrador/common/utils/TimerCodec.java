/*
 * Converts a day's timer list to and from an 18-byte mask in which each of 144 bits stands for a
 * 10-minute slot. Encoding first splits timers that cross midnight in the caller's own list. It
 * then sets one byte per covered slot in a 144-byte scratch buffer and packs each group of 8
 * through ByteUtils.packBits. Decoding unpacks each byte with ByteUtils.extractBit into 144 slots
 * and turns every run of 1s into a TimerBean. Bit order within a byte is whatever those ByteUtils
 * methods use.
 */
package com.galrador.common.utils;

import com.galrador.common.bean.device.common.TimerBean;

import app.util.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TimerCodec {

    /**
     * 结构体 int8[18]，每一位对应一天中的一个十分钟时段，1 表示该时段开启定时
     */
    public static byte[] encodeTimers(List<TimerBean> timerBeans) {
        // Mutates the caller's list: overnight timers are replaced by two pieces appended at its
        // end.
        splitOvernightTimers(timerBeans);

        // One byte per slot: 24 * 6 = 144.
        ByteBuffer buffer = ByteBuffer.allocate(144);
        Arrays.fill(buffer.array(), (byte) 0);

        for (TimerBean timer : timerBeans) {
            if (timer.isAddItem()) {
                continue;
            }
            int startHour = timer.getStartHour();
            int startMin = timer.getStartMin();
            int endHour = timer.getEndHour();
            int endMin = timer.getEndMin();
            // 时刻转为序号
            // 每隔十分钟，为一个序号
            int startIndex = (startHour * 60 + startMin) / 10;
            // Minutes are rounded down to the slot, and the end is exclusive. For 08:05 to 09:30,
            // startIndex = 485 / 10 = 48 and endIndex = 570 / 10 = 57, marking slots 48 to 56. An
            // end of 24:00 gives 144, the buffer's size.
            int endIndex = (endHour * 60 + endMin) / 10;
            // Overlapping timers mark the same slots with 1 again, so the result is their union; a
            // zero range marks nothing.
            int range = endIndex - startIndex;
            // 填充区间填值1
            byte[] scopeArray = new byte[range];
            Arrays.fill(scopeArray, (byte) 1);
            ((Buffer) buffer).position(startIndex);
            buffer.put(scopeArray);
        }

        // 144 slots / 8 = 18 packed bytes, filling this buffer exactly.
        ByteBuffer byteBuffer = ByteBuffer.allocate(18);
        byte[] daySetsByte = new byte[8];
        ((Buffer) buffer).rewind();
        while (buffer.hasRemaining()) {
            // 截取8位按位合成字节
            buffer.get(daySetsByte);
            Byte aByte = ByteUtils.packBits(daySetsByte);
            // 添加字节
            byteBuffer.put(aByte);
        }
        return byteBuffer.array();
    }

    public static List<TimerBean> decodeTimers(List<Integer> intList) {
        List<TimerBean> timerList = new ArrayList<>();
        // Any other length yields an empty list.
        if (intList.size() != 18) {
            return timerList;
        }

        ByteBuffer byteBuffer = ByteBuffer.allocate(144);

        for (Integer integer : intList) {
            // Only the low 8 bits of each value are used.
            byte aByte = integer.byteValue();
            for (int j = 0; j < 8; j++) {
                if (byteBuffer.hasRemaining()) {
                    byte aBit = (byte) ByteUtils.extractBit(aByte, j);
                    byteBuffer.put(aBit);
                }
            }
        }

        ((Buffer) byteBuffer).flip();

        // 检测定时区间
        int start = -1;
        for (int i = 0; i < byteBuffer.array().length; i++) {
            byte bit = byteBuffer.get();
            // A run begins at the first 1 after a 0, or at slot 0.
            if (bit == 1 && start == -1) {
                start = i;
            }
            // A run closes at the 0 that follows it, whose index is the exclusive end, or at the
            // final slot.
            if (bit == 0 || i == byteBuffer.array().length - 1) {
                int end = i;
                if (start != -1) {
                    // If the last slot is 1, the run ends at 144, meaning 24:00; for example,
                    // slots 138 to 143 set decode to 23:00–24:00.
                    if (i == byteBuffer.array().length - 1) {
                        if (bit != 0) {
                            end = byteBuffer.array().length;
                        }
                    }

                    // 找到了一个二进制的1区间
                    TimerBean timerBean = new TimerBean();
                    // Each slot is 10 minutes, 6 per hour: start 48 gives 08:00 and end 57 gives
                    // 09:30.
                    int startH = start / 6;
                    int startM = (start % 6) * 10;
                    int endH = end / 6;
                    int endM = (end % 6) * 10;
                    timerBean.setStartHour(startH);
                    timerBean.setStartMin(startM);
                    timerBean.setEndHour(endH);
                    timerBean.setEndMin(endM);
                    timerList.add(timerBean);
                }
                // 重置
                start = -1;
            }
        }

        ((Buffer) byteBuffer).clear();
        return timerList;
    }

    /**
     * A timer counts as overnight when it ends at or before its start within the day. For
     * 22:00–06:00, it becomes 00:00–06:00 and 22:00–24:00. An equal start and end such as
     * 08:00–08:00 becomes the whole day, and 22:00–00:00 gives an empty 00:00–00:00 piece plus
     * 22:00–24:00.
     */
    public static void splitOvernightTimers(List<TimerBean> timerBeans) {
        // 跨夜时间需要拆成两列
        Iterator<TimerBean> iterator = timerBeans.iterator();
        // New pieces are gathered here and added only after the loop, since adding while iterating
        // would break the iterator.
        List<TimerBean> overnightTimers = new ArrayList<>();
        while (iterator.hasNext()) {
            TimerBean timer = iterator.next();
            if (timer.isAddItem()) {
                continue;
            }

            // 检查跨夜时间
            if (timer.getStartHour() > timer.getEndHour() ||
                    (timer.getStartHour() == timer.getEndHour() && timer.getStartMin() >= timer.getEndMin())) {

                // 创建一个从00:00到结束时间的新定时任务
                TimerBean toMidnight = new TimerBean(0, 0, timer.getEndHour(), timer.getEndMin());
                // 创建一个从开始时间到24:00的新定时任务
                TimerBean fromMidnight = new TimerBean(timer.getStartHour(), timer.getStartMin(), 24, 0);

                // Decoding gives these back as two separate timers; they are not joined again.
                overnightTimers.add(toMidnight);
                overnightTimers.add(fromMidnight);

                // 删除原始的跨夜任务
                iterator.remove();
            }
        }
        // 将拆分后的任务添加到原始列表
        timerBeans.addAll(overnightTimers);
    }
}
