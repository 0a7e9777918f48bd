// Stand-in for com.angcyo.tablayout.DslTabLayoutConfig (DslTabLayout library, not served): holds the
// selection callback (fromIndex, selected indexes, reselect).
package com.angcyo.tablayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class DslTabLayoutConfig {
    Function3<Integer, List<Integer>, Boolean, Unit> onSelectIndexChange;

    public void setOnSelectIndexChange(Function3<Integer, List<Integer>, Boolean, Unit> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
