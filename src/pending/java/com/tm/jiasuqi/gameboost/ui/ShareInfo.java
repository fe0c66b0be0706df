/*
 * Holds three non-null strings for a share action as an immutable value with value equality.
 * Missing arguments fall back to an empty URL, an empty title and a fixed Chinese description,
 * through either the no-argument constructor or the bit-masked one. copy and copy$default build
 * new instances and never change this one.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import intrinsics.DefaultConstructorMarker;
import intrinsics.Intrinsics;

import annotations.NonNull;
import annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ShareInfo {
    public static final int STABLE = 0;
    @NonNull
    public final String shareUrl;
    @NonNull
    public final String title;
    @NonNull
    public final String desc;

    public ShareInfo() {
        this("", "", "双端永久免费，快乐随时加速，游戏联网对战超低延迟，游戏多端覆盖，海量游戏等你来");
    }

    public ShareInfo(@NonNull String shareUrl, @NonNull String title, @NonNull String desc) {
        super();
        // The null check labels this argument share_url, matching toString rather than the Java
        // parameter name.
        Intrinsics.checkNotNullParameter(shareUrl, "share_url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.shareUrl = shareUrl;
        this.title = title;
        this.desc = desc;
    }

    /**
     * getShareUrlValue, getDescription and getTitleValue return the same fields as getShareUrl,
     * getDesc and getTitle.
     */
    @NonNull
    public final String getShareUrlValue() { return shareUrl; }
    @NonNull
    public final String getDescription() { return desc; }
    @NonNull
    public final String getTitleValue() { return title; }

    @NonNull
    public final String getShareUrl() { return shareUrl; }
    @NonNull
    public final String getTitle() { return title; }
    @NonNull
    public final String getDesc() { return desc; }

    // Bits of val select the default for each argument: 1 = shareUrl, 2 = title, 4 = desc
    public ShareInfo(String shareUrl, String title, String desc,
                     int val, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, val 5 sets bits 1 and 4, giving an empty shareUrl, the passed title and the
        // default desc; title must then still be non-null.
        this((val & 1) != 0 ? "" : shareUrl,
                (val & 2) != 0 ? "" : title,
                (val & 4) != 0 ? "双端永久免费，快乐随时加速，游戏联网对战超低延迟，游戏多端覆盖，海量游戏等你来" : desc);
    }

    // Bits of mask keep the current value of each argument: 1 = shareUrl, 2 = title, 4 = desc
    public static ShareInfo copy$default(ShareInfo shareInfo, String shareUrl, String title, String desc,
                                         int mask, Object unused) {
        // The bit sense is the opposite of the masked constructor. Mask 6 on s with shareUrl u
        // yields ShareInfo(u, s.title, s.desc), and the final Object argument is never read.
        return shareInfo.copy((mask & 1) != 0 ? shareInfo.shareUrl : shareUrl,
                (mask & 2) != 0 ? shareInfo.title : title,
                (mask & 4) != 0 ? shareInfo.desc : desc);
    }

    @NonNull
    public final ShareInfo copy(@NonNull String shareUrl, @NonNull String title, @NonNull String desc) {
        Intrinsics.checkNotNullParameter(shareUrl, "share_url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        return new ShareInfo(shareUrl, title, desc);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Checks identity first, then type; null fails the instanceof test and returns false.
        // Fields are then compared in the order shareUrl, title, desc.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareInfo)) {
            return false;
        }
        ShareInfo that = (ShareInfo) other;
        if (!Intrinsics.areEqual(shareUrl, that.shareUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, that.desc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three string hashes with multiplier 31. Strings a, b and c give
        // (97*31+98)*31+99 = 96354, and large values wrap silently on int overflow.
        return (shareUrl.hashCode() * 31 + title.hashCode()) * 31 + desc.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return "ShareInfo(share_url=" + shareUrl + ", title=" + title + ", desc=" + desc + ")";
    }
}
