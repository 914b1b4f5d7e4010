/*
 * ProtoCopier that merges and freezes ChoiceList fields, read straight from objects at a memory
 * offset through UnsafeAccess.
 */
package infor;

import java.util.List;

public final class ProtoListCopier extends ProtoCopier {
    @Override
    public final <L> void mergeList(Object obj, Object obj2, long j) {
        Object obj3;
        ChoiceList choiceList = (ChoiceList) UnsafeAccess.getObject(obj, j);
        List list = (ChoiceList) UnsafeAccess.getObject(obj2, j);
        int size = choiceList.size();
        int size2 = list.size();
        // The source is appended only when both lists are non-empty, after an unmodifiable target
        // is replaced by slice(size2 + size), which is sized for both. If the target is empty, the
        // source list object itself is stored in the field.
        if (size > 0 && size2 > 0) {
            if (!choiceList.isModifiable()) {
                choiceList = choiceList.slice(size2 + size);
            }
            choiceList.addAll(list);
        }
        if (size > 0) {
            obj3 = choiceList;
        } else {
            obj3 = list;
        }
        UnsafeAccess.unsafe.putObject(obj, j, obj3);
    }

    @Override
    public final void clearList(Object obj, long j) {
        ((ChoiceList) UnsafeAccess.getObject(obj, j)).freeze();
    }
}
