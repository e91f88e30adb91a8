/*
 * Builds three int tables at class load, one for each of the enums Status, Kind and Stage, each as
 * long as that enum's values() array. Slot i is set to i + 1 for the first four slots of Status
 * and Kind and the first five of Stage, so Stage's table reads [1, 2, 3, 4, 5]. Any later slot
 * stays 0.
 */
package unnamed;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$unnamed$Status;
    public static final int[] $SwitchMap$unnamed$Kind;
    public static final int[] $SwitchMap$unnamed$Stage;

    static {
        // Each slot write sits in its own try, so a NoSuchFieldError caught there leaves only that
        // slot at 0 and the other slots still fill.
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Status = statusMap;
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Kind = kindMap;
        int[] stageMap = new int[Stage.values().length];
        try {
            stageMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stageMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Stage = stageMap;
    }
}
