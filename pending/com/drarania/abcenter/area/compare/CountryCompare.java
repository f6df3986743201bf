/*
 * Filters and ranks parameter boundaries by country, as one link in a chain of area comparators.
 * The device country, replaced by a non-empty debug override, must appear in a boundary's country
 * list or the boundary is rejected. An empty list or a match defers to the media-source
 * comparator. When ranking, the shorter country list wins, and ties defer to that comparator.
 */
package com.drarania.abcenter.area.compare;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.area.AbsAreaCompare;
import com.drarania.abcenter.area.IAreaCompare;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbParamsBoundary;
import com.drarania.abcenter.util.AbCenterDebugUtil;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.List;

public class CountryCompare extends AbsAreaCompare {
    public CountryCompare(AbUserTagData abUserTagData) {
        super(abUserTagData);
    }

    @Override
    public boolean isBoundaryNotMatching(Context context, AbParamsBoundary boundary) {
        String country = AbCenterUtil.getCountry(context);
        if (!TextUtils.isEmpty(AbCenterDebugUtil.getCountry())) {
            country = AbCenterDebugUtil.getCountry();
        }
        List<String> countries = boundary.getCountries();
        if (isListEmpty(countries)) {
            return getNextPriorityAreaCompare().isBoundaryNotMatching(context, boundary);
        }
        for (String boundaryCountry : countries) {
            if (AbsAreaCompare.equals(country, boundaryCountry)) {
                return getNextPriorityAreaCompare().isBoundaryNotMatching(context, boundary);
            }
        }
        // No entry matched, so the boundary is rejected without consulting later comparators.
        return true;
    }

    @Override
    public boolean switchBoundary(AbParamsBoundary one, AbParamsBoundary two) {
        List<String> countriesOne = one.getCountries();
        List<String> countriesTwo = two.getCountries();
        // An empty country list counts as the largest possible size
        int countriesOneSize = isListEmpty(countriesOne) ? Integer.MAX_VALUE : countriesOne.size();
        int countriesTwoSize = isListEmpty(countriesTwo) ? Integer.MAX_VALUE : countriesTwo.size();
        if (countriesOneSize == countriesTwoSize) {
            return getNextPriorityAreaCompare().switchBoundary(one, two);
        } else {
            // With lists of 2 and 5 entries this returns true; 3 entries against an empty list
            // also returns true, since 3 < Integer.MAX_VALUE.
            return countriesOneSize < countriesTwoSize;
        }
    }

    @Override
    public IAreaCompare getNextPriorityAreaCompare() {
        // A fresh comparator is built on each call, sharing only the user tag data.
        return new MediaSourceCompare(getAbUserTagData());
    }
}
