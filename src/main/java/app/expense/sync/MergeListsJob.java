/*
 * Six-argument coroutine body that turns five lists delivered together into one snapshot object,
 * with the result type fixed at construction in $primitive. Mode 0 builds SnapshotRows from the
 * five lists plus an empty sixth list. Any other mode builds a BusinessSnapshot from the five
 * lists alone. invoke copies the lists into a fresh instance and runs invokeSuspend at once, and
 * it never suspends.
 */
package app.expense.sync;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.expense.BusinessSnapshot;

public final class MergeListsJob extends SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * 0 selects SnapshotRows and any other value selects BusinessSnapshot; invoke keeps 0 but maps
     * every other value to 1, which takes the same branch.
     */
    public final int $primitive;
    /**
     * The five list fields are set only by invoke just before invokeSuspend reads them; on an
     * instance not built by invoke they stay null and are passed on as null.
     */
    public List receipts;
    public List categories;
    public List merchants;
    public List notes;
    public List tags;

    public MergeListsJob(int type, Continuation continuation) {
        super(6, continuation);
        this.$primitive = type;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        int type = $primitive;
        // Arguments map by position: the first becomes receipts, then categories, merchants and
        // notes, the fifth becomes tags, and the sixth is the continuation.
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        List list4 = (List) obj4;
        List list5 = (List) obj5;
        Continuation continuation = (Continuation) obj6;
        switch (type) {
            case 0: {
                MergeListsJob mergeListsJob = new MergeListsJob(0, continuation);
                mergeListsJob.receipts = list;
                mergeListsJob.categories = list2;
                mergeListsJob.merchants = list3;
                mergeListsJob.notes = list4;
                mergeListsJob.tags = list5;
                return mergeListsJob.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                MergeListsJob mergeListsJob2 = new MergeListsJob(1, continuation);
                mergeListsJob2.receipts = list;
                mergeListsJob2.categories = list2;
                mergeListsJob2.merchants = list3;
                mergeListsJob2.notes = list4;
                mergeListsJob2.tags = list5;
                return mergeListsJob2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch ($primitive) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List list = receipts;
                List list2 = categories;
                List list3 = merchants;
                List list4 = notes;
                List list5 = tags;
                // The sixth list of SnapshotRows is always empty, never taken from the inputs.
                List list6 = kotlin.collections.CollectionsKt.emptyList();
                // Constructor order is receipts, categories, merchants, notes, tags, then the
                // empty list; swapping the fields here would silently mislabel the rows.
                return new SnapshotRows(list, list2, list3, list4, list5, list6);
            }
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                List list7 = receipts;
                List list8 = categories;
                List list9 = merchants;
                List list10 = notes;
                List list11 = tags;
                // For example, a mode-1 job invoked with lists A, B, C, D, E returns new
                // BusinessSnapshot(A, B, C, D, E).
                return new BusinessSnapshot(list7, list8, list9, list10, list11);
            }
        }
    }
}
