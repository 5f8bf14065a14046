/*
 * Key selector used as a Kotlin Function1, where kind picks what invoke returns for an item. Kinds
 * 0 to 3 return a route's num and kinds 4 and 5 its routeType; these serve as sort keys in
 * BusListViewModel.getBusList. Kind 6 turns a Sequence into its iterator, kind 7 returns the item
 * itself, and any other kind returns whether the item is null.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumDetail;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;

public final class BusNumMapper implements Function1 {
    /**
     * Fixed at construction; values outside 0 to 7 fall through to the null test.
     */
    public final int kind;

    public BusNumMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        // Kinds 0 to 5 cast to BusNumDetail, so another type throws ClassCastException, and
        // checkNotNullParameter throws on a null item.
        switch (this.kind) {
            case 0: {
                BusNum busNum = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNum, "it");
                return busNum.num;
            }
            case 1: {
                BusNum busNum = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNum, "it");
                return busNum.num;
            }
            case 2: {
                BusNum busNum = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNum, "it");
                return busNum.num;
            }
            case 3: {
                BusNum busNum = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNum, "it");
                return busNum.num;
            }
            case 4: {
                BusNumDetail busNumDetail = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNumDetail, "it");
                return busNumDetail.routeType;
            }
            case 5: {
                BusNumDetail busNumDetail = (BusNumDetail)item;
                Intrinsics.checkNotNullParameter(busNumDetail, "it");
                return busNumDetail.routeType;
            }
            case 6: {
                Sequence sequence = (Sequence)item;
                Intrinsics.checkNotNullParameter(sequence, "it");
                return sequence.iterator();
            }
            case 7:
                return item;
            // Returns a Boolean, unlike the other kinds.
            default:
                return item == null;
        }
    }
}
