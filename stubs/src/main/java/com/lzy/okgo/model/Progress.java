// Stand-in for OkGo 3.0.4's model.Progress: the fields the download callers read.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public float fraction;
    public long currentSize;
    public long totalSize = -1;
}
