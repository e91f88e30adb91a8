package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class TimelineCollector {
    public final IndexMap timestampMap;
    public final BitSet presenceFlags;
    public final BitSet valueFlags;
    public final boolean isLimited;
    public final MeasurementComponent config;
    public final String name;
    public ResultsMessage deviceInfo;
    public final IndexMap valueListMap;

    public TimelineCollector(MeasurementComponent config, String name) {
        this.config = config;
        this.name = name;
        this.isLimited = true;
        this.valueFlags = new BitSet();
        this.presenceFlags = new BitSet();
        this.timestampMap = new IndexMap(0);
        this.valueListMap = new IndexMap(0);
    }

    public TimelineCollector(MeasurementComponent config, String name, ResultsMessage deviceInfo, BitSet valueFlags,
                             BitSet presenceFlags, IndexMap maxTimestampsMap,
                             IndexMap singleValuesTimestampsMap) {
        this.config = config;
        this.name = name;
        this.valueFlags = valueFlags;
        this.presenceFlags = presenceFlags;
        this.timestampMap = maxTimestampsMap;
        this.valueListMap = new IndexMap(0);
        for (Integer id : (Iterable<Integer>) singleValuesTimestampsMap.keySet()) {
            ArrayList newList = new ArrayList();
            newList.add((Long) singleValuesTimestampsMap.get(id));
            this.valueListMap.put(id, newList);
        }
        this.isLimited = false;
        this.deviceInfo = deviceInfo;
    }

    public final void addEvent(FilterOutcome event) {
        int eventType;
        switch (event.kind) {
            case 0:
                eventType = ((EventFilter) event.filter).getId();
                break;
            default:
                eventType = ((PropertyFilter) event.filter).getId();
                break;
        }
        if (event.presence != null) {
            this.presenceFlags.set(eventType, true);
        }
        if (event.value != null) {
            this.valueFlags.set(eventType, event.value.booleanValue());
        }
        if (event.timestamp != null) {
            Integer delayKey = Integer.valueOf(eventType);
            MapBase delayMap = this.timestampMap;
            Long oldDelay = (Long) delayMap.get(delayKey);
            long newDelay = event.timestamp / 1000;
            if (oldDelay == null || newDelay > oldDelay.longValue()) {
                delayMap.put(delayKey, newDelay);
            }
        }
        if (event.sequenceTimestamp != null) {
            boolean clearValues;

            Integer delayKey2 = Integer.valueOf(eventType);
            MapBase map = this.valueListMap;
            List valueList = (List) map.get(delayKey2);
            if (valueList == null) {
                valueList = new ArrayList();
                map.put(delayKey2, valueList);
            }
            switch (event.kind) {
                case 0:
                    clearValues = false;
                    break;
                default:
                    clearValues = true;
                    break;
            }
            if (clearValues) {
                valueList.clear();
            }
            FlagGuard.check();
            MeasurementService service = (MeasurementService) this.config.service;
            FeatureSettings settings = service.settings;
            FeatureFlag flag = FeatureFlags.VALUE_LIST_FLAG;
            String packageName = this.name;
            if (settings.isFeatureEnabled(packageName, flag)) {
                switch (event.kind) {
                    case 0:
                        clearValues = ((EventFilter) event.filter).resetsSequence();
                        break;
                    default:
                        clearValues = false;
                        break;
                }
                if (clearValues) {
                    valueList.clear();
                }
            }
            FlagGuard.check();
            boolean deduplicateValues = service.settings.isFeatureEnabled(packageName, flag);
            Long value = event.sequenceTimestamp;
            if (deduplicateValues) {
                Long valueMicros = value / 1000;
                if (!valueList.contains(valueMicros)) {
                    valueList.add(valueMicros);
                }
            } else {
                valueList.add(Long.valueOf(value.longValue() / 1000));
            }
        }
    }

    public final FilterResults build(int sessionCount) {
        ListUtil dataBuilder = FilterResults.newBuilder();
        dataBuilder.copyOnWrite();
        ((FilterResults) dataBuilder.instance).setId(sessionCount);
        dataBuilder.copyOnWrite();
        ((FilterResults) dataBuilder.instance).setLimited(this.isLimited);
        if (this.deviceInfo != null) {
            dataBuilder.copyOnWrite();
            ((FilterResults) dataBuilder.instance).setPreviousResults(this.deviceInfo);
        }
        ListUtil valueBuilder = ResultsMessage.newBuilder();
        ArrayList valueList = Transport.toLongList(this.valueFlags);
        valueBuilder.copyOnWrite();
        ((ResultsMessage) valueBuilder.instance).setValueBits(valueList);
        ArrayList presenceList = Transport.toLongList(this.presenceFlags);
        valueBuilder.copyOnWrite();
        ((ResultsMessage) valueBuilder.instance).setPresenceBits(presenceList);
        ArrayList timestampList;
        IndexMap timestampMap = this.timestampMap;
        if (timestampMap == null) {
            timestampList = null;
        } else {
            timestampList = new ArrayList<>(timestampMap.size);
            for (Integer key : (Iterable<Integer>) timestampMap.keySet()) {
                int index = key.intValue();
                Long value = (Long) timestampMap.get(key);
                if (value != null) {
                    ListUtil entryBuilder = TimestampEntry.newBuilder();
                    entryBuilder.copyOnWrite();
                    ((TimestampEntry) entryBuilder.instance).setIndex(index);
                    entryBuilder.copyOnWrite();
                    ((TimestampEntry) entryBuilder.instance).setTimestamp(value.longValue());
                    timestampList.add((TimestampEntry) entryBuilder.build());
                }
            }
        }
        if (timestampList != null) {
            valueBuilder.copyOnWrite();
            ((ResultsMessage) valueBuilder.instance).setTimestamps(timestampList);
        }
        List listList;
        IndexMap valueListMap = this.valueListMap;
        if (valueListMap == null) {
            listList = Collections.EMPTY_LIST;
        } else {
            ArrayList entries = new ArrayList<>(valueListMap.size);
            for (Integer key2 : (Iterable<Integer>) valueListMap.keySet()) {
                ListUtil entryBuilder2 = PrimitiveMessage.newBuilder();
                int index2 = key2.intValue();
                entryBuilder2.copyOnWrite();
                ((PrimitiveMessage) entryBuilder2.instance).setIndex(index2);
                List list2 = (List) valueListMap.get(key2);
                if (list2 != null) {
                    Collections.sort(list2);
                    entryBuilder2.copyOnWrite();
                    ((PrimitiveMessage) entryBuilder2.instance).setTimestamps((List) list2);
                }
                entries.add((PrimitiveMessage) entryBuilder2.build());
            }
            listList = entries;
        }
        List list3 = (List) listList;
        valueBuilder.copyOnWrite();
        ((ResultsMessage) valueBuilder.instance).setValueLists(list3);
        dataBuilder.copyOnWrite();
        ((FilterResults) dataBuilder.instance).setCurrentResults((ResultsMessage) valueBuilder.build());
        return (FilterResults) dataBuilder.build();
    }
}
