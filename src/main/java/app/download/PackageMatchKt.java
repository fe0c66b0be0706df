/*
 * Decides whether an installed package name matches a comma-separated list of download package
 * patterns. Each entry is either an exact package name or a prefix ending in ".*", and the method
 * returns true when at least one entry matches.
 */
package app.download;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAppInstallReceiver.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AppInstallReceiver.kt\ncom/tm/jiasuqi/gameboost/download/AppInstallReceiverKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,143:1\n1863#2,2:144\n*S KotlinDebug\n*F\n+ 1 AppInstallReceiver.kt\ncom/tm/jiasuqi/gameboost/download/AppInstallReceiverKt\n*L\n124#1:144,2\n*E\n")
public final class PackageMatchKt {
    public static final boolean matchesDownloadPackage(@NotNull String installAppPackage, @NotNull String downloadGamePackage) {
        Intrinsics.checkNotNullParameter(installAppPackage, "installAppPackage");
        Intrinsics.checkNotNullParameter(downloadGamePackage, "downloadGamePackage");
        // Entries are split on every comma and are not trimmed, so "a.b, c.d" yields " c.d" with a
        // leading space, which only equals a package name that has the same space.
        List<String> matchPackages = StringsKt.split(downloadGamePackage, new String[]{","}, false, 0);
        boolean match = false;
        for (String item : matchPackages) {
            if (StringsKt.contains(item, ".*", false)) {
                // wildcard entry: the installed package must start with the prefix and continue with a '.'
                String prefix = StringsKt.replace(item, ".*", "", false);
                // Every occurrence of the prefix is removed, not only the leading one. With prefix
                // "com.game", "com.game.hd" leaves ".hd" and matches, while "com.gamex" leaves "x"
                // and is skipped.
                String appOther = StringsKt.replace(installAppPackage, prefix, "", false);
                if (!StringsKt.startsWith(installAppPackage, prefix, false)) {
                    continue;
                }
                // An empty remainder means the installed package equals the prefix exactly, which
                // also counts as a match.
                if (appOther.length() > 0) {
                    Character it = StringsKt.firstOrNull(appOther);
                    if (it == null || it.charValue() != '.') {
                        continue;
                    }
                }
            } else if (!Intrinsics.areEqual(item, installAppPackage)) {
                continue;
            }
            match = true;
        }
        return match;
    }
}
