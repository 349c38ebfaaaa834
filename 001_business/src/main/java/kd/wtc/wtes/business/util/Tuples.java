/*
 * Holder for a plain pair with public final fields and no equals or hashCode.
 */
package kd.wtc.wtes.business.util;

/**
 * 元组
 */
public final class Tuples {

    private Tuples() {
    }

    public static class Tuple2<T1, T2> {

        public final T1 item1;

        public final T2 item2;

        public Tuple2(T1 item1, T2 item2) {
            this.item1 = item1;
            this.item2 = item2;
        }
    }
}
