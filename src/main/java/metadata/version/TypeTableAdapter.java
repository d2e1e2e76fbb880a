/*
 * Serves two roles through one types list. Built with no arguments, it holds the single prefix
 * byte 4 and matches input by the flag bits of its first byte. Built from an X_2 type table, it
 * holds that table's Q_2 types, with those from the firstNullable index onward rebuilt, and
 * getType reads them by index. getPrefix returns the same list in both cases.
 */
package metadata.version;

import D0.C_2;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.device2.FlagSet;

import m4.P_2;
import m4.Q_2;
import m4.X_2;

public final class TypeTableAdapter implements VersionMatcher {
    /**
     * Holds Byte values or Q_2 values depending on the constructor used. getType casts to Q_2, so
     * it throws ClassCastException on the Byte form.
     */
    public final List types;

    public TypeTableAdapter() {
        this.types = CollectionsKt.toList(CollectionsKt.listOf(Byte.valueOf((byte) 4)));
    }

    @Override
    public List getPrefix() {
        return this.types;
    }

    @Override
    public MatchResult match(int count, List list) {
        // An empty input returns MatchResult(1) before list.get(0) could fail.
        if (count == 0) {
            return new MatchResult(1);
        }
        byte first = ((Number) list.get(0)).byteValue();
        FlagSet bit1 = FlagSet.BIT_1;
        // The result depends only on the first byte. If its bit 0 masked value differs from
        // FlagSet.BIT_1 and its 0x10 masked value equals FlagSet.BIT_16, the result is 2 with
        // range 0 to 1; otherwise it is 3. For example, a first byte of 0x10 gives masks of 0 and
        // 0x10.
        if (!new FlagSet(first & 1).equals(bit1)) {
            FlagSet bit16 = FlagSet.BIT_16;
            if (new FlagSet(first & 0x10).equals(bit16)) {
                byte flags = ((Number) list.get(0)).byteValue();
                FlagSet bit2 = FlagSet.BIT_2;
                new FlagSet(flags & 2).equals(bit2);
                FlagSet bit4 = FlagSet.BIT_4;
                if (!new FlagSet(flags & 4).equals(bit4)) {
                    FlagSet bit32 = FlagSet.BIT_32;
                    new FlagSet(flags & 0x20).equals(bit32);
                }
                FlagSet bit8 = FlagSet.BIT_8;
                new FlagSet(flags & 8).equals(bit8);
                FlagSet bit64 = FlagSet.BIT_64;
                new FlagSet(flags & 0x40).equals(bit64);
                FlagSet bit128 = FlagSet.BIT_128;
                new FlagSet(flags & 0x80).equals(bit128);
                return new MatchResult(2, new Range(Integer.valueOf(0), Integer.valueOf(1)));
            }
        }
        return new MatchResult(3);
    }

    public Q_2 getType(int index) {
        return (Q_2) this.types.get(index);
    }

    public TypeTableAdapter(X_2 typeTable) {
        List list;
        int index = 0;
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        List typeList = typeTable.g;
        // Bit 1 of typeTable.f tells whether h is set. When the bit is clear, the table's own
        // typeList object is stored as is, not a copy.
        if ((typeTable.f & 1) == 1) {
            int firstNullable = typeTable.h;
            Intrinsics.checkNotNullExpressionValue(typeList, "typeTable.typeList");
            // The list is pre-sized from the source list's size, or 10 when that size cannot be
            // known, so it does not have to grow.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            for (Object obj : typeList) {
                int nextIndex = index + 1;
                // This guards against the index wrapping past Integer.MAX_VALUE on a very long
                // iterable.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Q_2 type = (Q_2) obj;
                // Types from firstNullable on are rebuilt as nullable
                if (index >= firstNullable) {
                    // Example: with four types and firstNullable 2, indexes 2 and 3 are rebuilt
                    // and indexes 0 and 1 are kept as they are. A firstNullable at or above the
                    // size rebuilds none.
                    type.getClass();
                    P_2 builder = Q_2.r(type);
                    builder.j = true;
                    builder.h |= 2;
                    type = builder.g();
                    // Each rebuilt type must pass b(); otherwise C_2 is thrown and construction
                    // fails.
                    if (!type.b()) {
                        throw new C_2();
                    }
                }
                arrayList.add(type);
                index = nextIndex;
            }
            list = arrayList;
        } else {
            list = typeList;
        }
        Intrinsics.checkNotNullExpressionValue(list, "run {\n        val originalTypes = typeTable.typeList\n        if (typeTable.hasFirstNullable()) {\n            val firstNullable = typeTable.firstNullable\n            typeTable.typeList.mapIndexed { i, type ->\n                if (i >= firstNullable) {\n                    type.toBuilder().setNullable(true).build()\n                } else type\n            }\n        } else originalTypes\n    }");
        this.types = list;
    }
}
