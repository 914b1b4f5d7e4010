/*
 * Copies six slots of an ObjectSlots into typed Long fields. A slot holding a non-Long value makes
 * the constructor throw ClassCastException, while null slots pass through unchanged.
 */
package infor;

public final class LongSixTuple {
    public final Long first;
    public final Long second;
    public final Long third;
    public final Long fourth;
    public final Long fifth;
    public final Long sixth;

    public LongSixTuple(ObjectSlots objectSlots) {
        first = (Long) objectSlots.first;
        second = (Long) objectSlots.second;
        third = (Long) objectSlots.third;
        fourth = (Long) objectSlots.fourth;
        fifth = (Long) objectSlots.fifth;
        sixth = (Long) objectSlots.sixth;
    }
}
