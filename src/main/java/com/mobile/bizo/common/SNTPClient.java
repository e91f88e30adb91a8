package com.mobile.bizo.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Minimal SNTP client. It makes one request per server and corrects the local clock by the offset
 * computed from the four packet timestamps.
 */
public class SNTPClient {
    public interface Listener {
        void onTimeResponse(Long response, Exception error);
    }

    // Log tag displayed while logging errors
    private static final String TAG = "SNTPClient";

    // NTP v. 3
    private static final int VERSION = 3;
    
    // NTP default port
    private static final int PORT = 123;

    /** The servers getTime asks, in order, and their port. */
    public static String[] servers = new String[]{"time.google.com", "time.android.com", "time.facebook.com", "time.cloudflare.com", "time.apple.com", "pool.ntp.org"};
    public static int port = PORT;
    
    // NTP client mode
    private static final int MODE_CLIENT = 3;
    
    // NTP packet size
    private static final int PACKET_SIZE = 48;
    
    // 1970 to 1900 offset (in seconds)
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;
    
    // Offsets of timestamps within the NTP packet
    private static final int REFERENCE_TIME_OFFSET = 16;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;

    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT, Locale.US);

    /**
     * Tries the servers in order with a 5000 ms timeout each and stops at the first success. The
     * listener then runs on the main thread with either the time and a null error, or a null time
     * and the last server's error.
     */
    private static void fetchTimeBlocking(Listener listener) {
        SNTPClient client = new SNTPClient();
        String[] fallbackPool = servers;
        Exception error = null;
        Long response = null;
        for(int i = 0; i < fallbackPool.length; i++) {
            String ntpUrl = fallbackPool[i];
            try {
                client.requestTime(ntpUrl, 5000);
                response = client.getNtpTime();
                // Clears any error left over from earlier failed servers.
                error = null;
                break;
            } catch(Exception exc) {
                error = exc;
                Log.i(TAG, "requestTime exc", exc);
            }
        }
        Exception finalError = error;
        Long finalResponse = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTimeResponse(finalResponse, finalError);
            }
        });
    }

    /**
     * The network work runs on a new thread, so the caller never blocks.
     */
    public static void getTime(Listener listener) {
        new Thread(() -> fetchTimeBlocking(listener)).start();
    }

    private long mNtpTime;
    private long mNtpTimeReference;
    private long mRoundTripTime;
    
    SNTPClient() {
    }

    /**
     * Reads a big-endian unsigned 32-bit value into a long, range 0..4294967295. For example,
     * bytes 00 00 01 00 give 256.
     */
    private long read32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        
        // convert signed bytes to unsigned values
        int i0 = ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0);
        int i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
        int i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
        int i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);
        
        return ((long)i0 << 24) + ((long)i1 << 16) + ((long)i2 << 8) + (long)i3;
    }
    
    /**
     * Turns seconds since 1900 plus a 32-bit fraction into milliseconds since 1970. For example, a
     * fraction of 0x80000000 adds 500 ms.
     */
    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }
    
    /**
     * Inverse of readTimeStamp. For example, 1500 ms gives seconds 1 + OFFSET_1900_TO_1970 and
     * fraction 500 * 2^32 / 1000 = 0x80000000, of which only the top three bytes are written.
     */
    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte)(seconds >> 24);
        buffer[offset++] = (byte)(seconds >> 16);
        buffer[offset++] = (byte)(seconds >> 8);
        buffer[offset++] = (byte)(seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte)(fraction >> 24);
        buffer[offset++] = (byte)(fraction >> 16);
        buffer[offset++] = (byte)(fraction >> 8);

        // Low order bits should be random data
        buffer[offset++] = (byte)(Math.random() * 255.0);
    }
    
    public long getNtpTime() {
        return mNtpTime;
    }
    
    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }
    
    public long getRoundTripTime() {
        return mRoundTripTime;
    }
    
    /**
     * Fields are updated only when a reply arrives. Any failure throws and leaves earlier results
     * as they were. The socket is always closed.
     */
    public void requestTime(String host, int timeout) throws Exception {            
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            // set mode = 3 (client) and version = 3
            // mode is in low 3 bits of first byte
            // versionis in bits 3-5 of first byte
            buffer[0] = MODE_CLIENT | (VERSION << 3);

            // get current time and write it to the request packet
            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so intervals stay right even if the wall clock changes
            // mid-request.
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);

            // read response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Derived from the monotonic interval rather than a second wall-clock read.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // extract the results
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Elapsed time minus the server's hold time. For example, 120 ms elapsed with the
            // server holding the packet 20 ms gives 100.
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            // receiveTime = originateTime + transit + skew
            // responseTime = transmitTime + transit - skew
            // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2
            //             = ((originateTime + transit + skew - originateTime) +
            //                (transmitTime - (transmitTime + transit - skew)))/2
            //             = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
            //             = ((transit + skew) + (-transit + skew))/2
            //             = (transit + skew - transit + skew)/2
            //             = (2 * skew)/2 = skew
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2;
            
            // save our results - use the times on this side of the network latency
            // (response rather than request time)
            mNtpTime = responseTime + clockOffset;
            // Tick at which mNtpTime held. Current time is mNtpTime + (elapsedRealtime() -
            // mNtpTimeReference).
            mNtpTimeReference = responseTicks;
            mRoundTripTime = roundTripTime;
        }
        finally {
            if(socket != null) {
                socket.close();
            }
        }
    }
}
