// Stand-in for the Agora video SDK (2.x API): the layout of the mixed stream pushed to the CDN.
package io.agora.rtc.video;

public class VideoCompositingLayout {
    public Region[] regions;

    public static class Region {
        public int uid;
        public double x;
        public double y;
        public double width;
        public double height;
    }
}
