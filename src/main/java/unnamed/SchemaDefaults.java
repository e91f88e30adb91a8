/*
 * Builds shared default schemas and field specs once, when the class loads: a record, a list and a
 * map schema, each in a standard and a larger size, plus key, value and list field specs. Each
 * step runs in order inside its own try, and the first exception is reported and ends the
 * sequence. The values are copied into the final fields only after the block, so each field is
 * assigned exactly once.
 */
package unnamed;

public abstract class SchemaDefaults
{
    public static final RecordSchema defaultRecordSchema;
    public static final RecordSchema defaultRecordSchemaLarge;
    public static final ListSchema defaultListSchema;
    public static final ListSchema defaultListSchemaLarge;
    public static final MapSchema defaultMapSchema;
    public static final MapSchema defaultMapSchemaLarge;
    public static final FieldSpec keyFieldSpec;
    public static final FieldSpec valueFieldSpec;
    public static final FieldSpec listFieldSpec;
    public static final FieldSpec mapFieldSpec;
    /**
     * Created apart from the build block, so it exists even when building fails.
     */
    public static final UnknownFieldHandler unknownFields = new UnknownFieldHandler();
    
    static {
        final SchemaType valueLabel = SchemaType.VALUE;
        final MapOption mapOption = MapOption.STANDARD;
        final SchemaType entryType = SchemaType.ENTRY;
        final ListVariant listVariant = ListVariant.STANDARD;
        final RecordVariant recordVariant = RecordVariant.STANDARD;
        // The locals start null, so anything not built before a failure is published as null.
        RecordSchema recordSchema = null;
        RecordSchema recordSchemaLarge = null;
        ListSchema listSchema = null;
        ListSchema listSchemaLarge = null;
        MapSchema mapSchema = null;
        MapSchema mapSchemaLarge = null;
        FieldSpec keySpec = null;
        FieldSpec valueSpec = null;
        FieldSpec listSpec = null;
        // Building stops at the first failure; every value not built by then stays null.
        build: {
            try {
                final SchemaBuilder builder = RecordSchema.builder();
                builder.useDefaultPrefix();
                // The two record schemas differ only in size: 16 here and 32 in the next step.
                builder.setSize(16);
                builder.useDefaultSuffix();
                builder.variant = recordVariant;
                recordSchema = builder.buildRecord();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                final SchemaBuilder builder = RecordSchema.builder();
                builder.useDefaultPrefix();
                builder.setSize(32);
                builder.useDefaultSuffix();
                builder.variant = recordVariant;
                recordSchemaLarge = builder.buildRecord();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                final SchemaBuilder builder = ListSchema.builder();
                // Both list schemas use a prefix size of 16, with a size of 16 here and 32 in the
                // next step.
                builder.setPrefixSize(16);
                builder.setSize(16);
                builder.useDefaultSuffix();
                builder.variant = listVariant;
                listSchema = builder.buildList();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                final SchemaBuilder builder = ListSchema.builder();
                builder.setPrefixSize(16);
                builder.setSize(32);
                builder.useDefaultSuffix();
                builder.variant = listVariant;
                listSchemaLarge = builder.buildList();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                final MapSchemaBuilder builder = MapSchema.builder();
                // The standard map uses primary, secondary, outer and inner sizes of 16, 32, 16
                // and 16; the larger one uses 32, 32, 32 and 16.
                builder.setPrimarySize(16);
                builder.setSecondarySize(32);
                builder.setOuterSize(16);
                builder.setInnerSize(16);
                builder.entryType = entryType;
                builder.mapOption = mapOption;
                mapSchema = builder.build();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                final MapSchemaBuilder builder = MapSchema.builder();
                builder.setPrimarySize(32);
                builder.setSecondarySize(32);
                builder.setOuterSize(32);
                builder.setInnerSize(16);
                builder.entryType = entryType;
                builder.mapOption = mapOption;
                mapSchemaLarge = builder.build();
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                // The key and value specs are built with 12 and the list spec with 8.
                keySpec = FieldSpec.of(SchemaType.KEY, 12);
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                valueSpec = FieldSpec.of(valueLabel, 12);
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
            try {
                listSpec = FieldSpec.of(valueLabel, 8);
            } catch (final Exception e) {
                ErrorReporter.report(e);
                break build;
            }
        }
        // For example, if the third step throws, both record schemas are set, while both list
        // schemas, both map schemas and all field specs stay null.
        defaultRecordSchema = recordSchema;
        defaultRecordSchemaLarge = recordSchemaLarge;
        defaultListSchema = listSchema;
        defaultListSchemaLarge = listSchemaLarge;
        defaultMapSchema = mapSchema;
        defaultMapSchemaLarge = mapSchemaLarge;
        keyFieldSpec = keySpec;
        valueFieldSpec = valueSpec;
        listFieldSpec = listSpec;
        // The map spec reuses the list spec object and so is null whenever that is; it reads the
        // field assigned just above, so it must stay after that line.
        mapFieldSpec = SchemaDefaults.listFieldSpec;
    }
}
