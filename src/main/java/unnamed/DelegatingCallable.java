/*
 * Zero-argument callable that dispatches on a kind fixed at construction to one of 29 calls built
 * from the two stored objects, casting each object to the type that call expects. Most kinds
 * forward straight to a static helper, while kinds 2 and 3 compute their result inline. The casts
 * are only checked when invoke runs, so a kind paired with objects of other types fails there with
 * a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.LoadResult;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.LegacyLoadUseCase;
import com.unity3d.ads.core.domain.attribution.AndroidAttribution;
import com.unity3d.services.core.di.UnityAdsModule;
import com.yandex.mobile.ads.common.AdRequestError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.internal.JsonException;

public final class DelegatingCallable implements le1 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen kind later casts them to; nothing is
     * checked at construction.
     */
    public DelegatingCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return AndroidAttribution.a((AndroidAttribution) first, (Context) second);
            case 1:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) first, (String) second);
            // Returns owner.b when it is set; otherwise builds a jy0 named by second, sized to the
            // number of enum constants in owner.a, and adds each constant's name() with false.
            case 2: {
                my0 owner = (my0) first;
                String name = (String) second;
                wq2 descriptor = owner.b;
                if (descriptor == null) {
                    Enum[] values = owner.a;
                    descriptor = new jy0(name, values.length);
                    for (Enum element : values) {
                        descriptor.j(element.name(), false);
                    }
                }
                return descriptor;
            }
            // Builds a map from each alternative JSON name to the index of the element declaring
            // it; an element contributes names only when exactly one of its annotations is an ov1,
            // so zero or several ov1 annotations add nothing.
            case 3: {
                qe3 descriptor = (qe3) first;
                nu1 json = (nu1) second;
                Map names = new LinkedHashMap<>();
                oe configuration = json.a;
                fu5.m(json, descriptor);
                int count = descriptor.d();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = (Iterable) descriptor.f(index);
                    ArrayList matching = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof ov1) {
                            matching.add(annotation);
                        }
                    }
                    ov1 jsonNames = (ov1) (matching.size() == 1 ? matching.get(0) : null);
                    if (jsonNames != null) {
                        String[] aliases = jsonNames.names();
                        if (aliases != null) {
                            for (String alias : aliases) {
                                String elementKind = xr1.h(descriptor.getKind(), te3.j) ? "enum value" : "property";
                                // A name already in the map is rejected: if element 0 lists "id"
                                // and element 2 also lists "id", the exception names both
                                // elements, calling them enum values when the descriptor kind
                                // equals te3.j and properties otherwise.
                                if (names.containsKey(alias)) {
                                    throw new JsonException("The suggested name '" + alias + "' for " + elementKind + " " + descriptor.e(index) + " is already one of the names for " + elementKind + " " + descriptor.e(((Number) s62.I(alias, names)).intValue()) + " in " + descriptor);
                                }
                                names.put(alias, Integer.valueOf(index));
                            }
                        }
                    }
                }
                // When no element declared any names, jx0.b is returned instead of the new map.
                return names.isEmpty() ? jx0.b : names;
            }
            case 4:
                return LegacyLoadUseCase.b((LegacyLoadUseCase) first, (AdObject) second);
            case 5:
                return LegacyLoadUseCase.a((LegacyLoadUseCase) first, (LoadResult.Failure) second);
            case 6:
                return MaxAdRevenueListener.b((MaxAdRevenueListener) first, (Bundle) second);
            case 7:
                // The argument order is reversed here: second holds the Context and first the
                // String, the layout the second constructor produces.
                return UnityAdsModule.c((Context) second, (String) first);
            case 8:
                return yads.cj5.a((ImageView) first, (View) second);
            case 9:
                return yads.di2.a((uz2) first, (yads.ti2) second);
            case 10:
                return yads.er5.a((yads.er5) first, (yads.cr5) second);
            case 11:
                return yads.er5.a((yads.er5) first, (yads.wp5) second);
            case 12:
                return yads.er5.a((yads.er5) first, (yads.ip5) second);
            case 13:
                return yads.fr5.a((yads.fr5) first, (yads.dr5) second);
            case 14:
                return yads.fr5.a((yads.fr5) first, (AdRequestError) second);
            case 15:
                return yads.nq0.a((View.OnClickListener) first, (View) second);
            case 16:
                return yads.nq5.a((yads.nq5) first, (yads.wp5) second);
            case 17:
                return yads.nq5.a((yads.nq5) first, (yads.ip5) second);
            case 18:
                return yads.oq5.a((yads.oq5) first, (yads.mq5) second);
            case 19:
                return yads.oq5.a((yads.oq5) first, (AdRequestError) second);
            case 20:
                return yads.rv1.a((yads.rv1) first, (yads.av1) second);
            case 21:
                return yads.se3.a((yads.lr5) first, (Context) second);
            case 22:
                return yads.sp5.a((yads.sp5) first, (AdRequestError) second);
            case 23:
                return yads.sp5.a((yads.sp5) first, (yads.wp5) second);
            case 24:
                return yads.to.a((Context) second, (yads.to) first);
            case 25:
                return yads.ww0.a((yads.y91) first, (yads.dp0) second);
            case 26:
                return yads.y61.a((yads.w71) first, (yads.ty1) second);
            case 27:
                return yads.zf.a((yads.gg) first, (Context) second);
            // Any kind outside 0 to 27, negative values included, falls through to this Bitmap
            // call.
            default:
                return yads.zg0.a((yads.zg0) first, (Bitmap) second);
        }
    }

    /**
     * Stores the Context in second and the Comparable in first, which fits kind 7, where first
     * must be a String.
     */
    public DelegatingCallable(Context context, Comparable comparable, int i) {
        this.kind = i;
        this.second = context;
        this.first = comparable;
    }
}
