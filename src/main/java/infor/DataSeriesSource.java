/*
 * Declares eight accessors, each returning a Transformer3. Most map an iterable of values, such as
 * resolutions, fps ranges, qualifiers or groups, to a single value of that type. The keyed one
 * returns Unit.
 */
package infor;

import kotlin.Unit;

public interface DataSeriesSource {

    Transformer3<Iterable<Integer>, Integer> getIntegerSeries();

    Transformer3<Iterable<Resolution>, Resolution> getProductSeries();

    Transformer3<CountRange, Integer> getCountSeries();

    Transformer3<Iterable<FpsRange>, FpsRange> getItemSeries();

    Transformer3<Iterable<Resolution>, Resolution> getProductListSeries();

    Transformer3<Iterable<? extends SeriesQualifier>, SeriesQualifier> getQualifierSeries();

    Transformer3<Iterable<? extends SeriesGroup>, SeriesGroup> getGroupSeries();

    Transformer3<KeyedInput, Unit> getKeyedSeries();
}
