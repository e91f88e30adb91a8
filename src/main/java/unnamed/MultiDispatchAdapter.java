/*
 * One class implements several single-method interfaces, and the kind fixed at construction
 * selects which static helper each method forwards to. a_4 casts its argument to Long, Double or
 * String according to kind. apply picks one of five c3 methods, b and a(Bundle) each choose
 * between two helpers, and a(List) ignores kind. A kind that a method does not list falls to its
 * default branch, so a_4 with such a kind treats the value as a String. None of the static throw
 * helpers returns normally.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class MultiDispatchAdapter implements Transformer, yads.uz2, yads.de1, yads.k95, yads.vu, yads.i05, yads.pz1 {
	public final int kind;

	public MultiDispatchAdapter(int n) {
		kind=n;
	}

	public static void throwLengthError(int i, int j) {
		throw new IllegalArgumentException(new StringBuilder("Length too large: ").append(i).append(j).toString());
	}
	public static void throwRuntime(String str,Throwable e){
		throw new RuntimeException(str,e);
	}
	public static void throwIllegalArgument(StringBuilder builder,int value){
		// The value is appended to the caller's own builder, so that builder is already changed
		// when the exception is thrown.
		builder.append(value);
		throw new IllegalArgumentException(builder.toString());
	}
	public static void throwIllegalState(String str,Throwable e){
		throw new IllegalStateException(str,e);
	}
	public static void throwAssertion(String str,Throwable e){
		throw new AssertionError(str,e);
	}
	@Override
	public boolean a_4(Object value){
		switch(kind){
			case 7: return yads.cl2.a((Long)value);
			case 8: return yads.cq0.a(((Long)value).longValue());
			case 9: return yads.cq0.b(((Long)value).longValue());
			case 10: return yads.cv3.a((Long)value);
			case 12: return yads.cx0.a((Long)value);
			case 16: return yads.db1.a(((Double)value).doubleValue());
			case 17: return yads.db1.b((Double)value);
			case 18: return yads.db1.c((Double)value);
			case 19: return yads.db1.d((Double)value);
			case 20: return yads.dh1.a(((Long)value).longValue());
			case 22: return yads.dl1.a(((Long)value).longValue());
			case 28: return yads.e31.a((String)value);
			default: return yads.e31.b((String)value);
		}
	}
	@Override
	public Object apply(Object value){
		switch(kind){
			case 0: return com.applovin.impl.c3.y((com.applovin.impl.m5)value);
			case 1: return com.applovin.impl.c3.v((com.applovin.impl.m5)value);
			case 2: return com.applovin.impl.c3.u((com.applovin.impl.m5)value);
			case 3: return com.applovin.impl.c3.w((com.applovin.impl.m5)value);
			default: return com.applovin.impl.c3.x((com.applovin.impl.m5)value);
		}
	}
	@Override
	public boolean a(List list){
		return yads.c31.a(list);
	}
	@Override
	public yads.kz1[] b(){
		switch(kind){
			case 14: return yads.d0.a();
			default: return yads.dv3.a();
		}
	}
	@Override
	public yads.wu a(Bundle bundle){
		switch(kind){
			case 11: return yads.cv4.b(bundle);
			default: return yads.d62.a(bundle);
		}
	}
}
