/*
 * Removes duplicate lock rows by package name with a HashSet, keeping the first occurrence of each
 * package and the input order.
 */
package com.lanmelix.applock.password.Mainutils;

import com.lanmelix.applock.password.Pojo.LockInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LockInfoUtils {
    /**
     * The first row of each package, in order.
     */
    public static List<LockInfo> uniqueByPackage(List<LockInfo> lockInfos) {
        Set<String> seen = new HashSet<>();
        List<LockInfo> unique = new ArrayList<>();
        for (LockInfo lockInfo : lockInfos) {
            // Set.add returns false for a name already seen, so [a, b, a] yields [a, b].
            if (seen.add(lockInfo.getPackageName())) {
                unique.add(lockInfo);
            }
        }
        return unique;
    }
}
