package unnamed;

public class ApiCall {
    public final String name;
    public final Class type;
    public final ApiClient client;
    public final KeyMaterialKind keyMaterialKind;

    public ApiCall(String name, Class type, ApiClient client) {
        this.name = name;
        this.type = type;
        this.client = client;
        this.keyMaterialKind = null;
    }

    // A key type's entry: its type url, its primitive class and the kind of key material.
    public ApiCall(String name, Class type, KeyMaterialKind keyMaterialKind) {
        this.name = name;
        this.type = type;
        this.client = null;
        this.keyMaterialKind = keyMaterialKind;
    }

    // Executes the request in raw form and converts the response to the target type.
    public final Object execute(ApiParams params) {
        ResponseFormat format = ResponseFormat.RAW;
        ApiRequest request = ApiRequest.create(this.name, params, this.client, format, null);
        ApiResponse response = RequestExecutor.INSTANCE.execute(request);
        ResponseParser gson = (ResponseParser) ParserProvider.INSTANCE.parser.get();
        return gson.parse(response, this.type);
    }
}
