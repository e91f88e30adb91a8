/*
 * Starts loading an app-open ad. It wires a graph of dependency factories from the component
 * returned by zz0.a(), fixed to the APP_OPEN format, a false flag and the caller's request. It
 * then obtains one ad context from the bq factory and submits it, with the callback, as a task to
 * the loader read from the component's q3. Factories are built in dependency order, because each
 * one takes objects created on the lines before it.
 */
package unnamed;

public interface AppOpenAdLoader {
   static void loadAppOpenAd(AdRequest2 request, DelegateHolder callback) {
      // A null callback throws NullPointerException here, before any wiring is done.
      callback.getClass();
      dramerex.sk.d.getClass();
      SdkInit.INSTANCE.getClass();
      dramerex.cm1 adLoader = (dramerex.cm1)((dramerex.vf0)dramerex.zz0.a()).q3.get();
      dramerex.vf0 component = ((dramerex.vf0)dramerex.zz0.a()).c;
      dramerex.j53 format = dramerex.j53.APP_OPEN;
      Boolean disabled = Boolean.FALSE;
      dramerex.vh1 absent = AbsentProviders.ABSENT;
      // Every provider slot of this e63 config holds the same ABSENT provider.
      dramerex.e63 emptyConfig = new dramerex.e63((DependencyProvider)absent, (DependencyProvider)absent, (LazyDependency)absent, 3);
      dramerex.do0 configProvider = new dramerex.do0(emptyConfig);
      DependencyProvider sharedProvider = component.w0;
      dramerex.kz sharedFactory = new dramerex.kz(sharedProvider, 5);
      // The same sharedSingleton object is handed to both pd1 and bq, so both factories see one
      // wrapper.
      dramerex.do0 sharedSingleton = new dramerex.do0(sharedFactory);
      dramerex.vh1 formatProvider = dramerex.vh1.a(format);
      dramerex.vh1 flagProvider = dramerex.vh1.a(disabled);
      dramerex.vh1 requestProvider = dramerex.vh1.a(request);
      dramerex.md0 requestFactory = new dramerex.md0(requestProvider);
      // The false flag is wrapped twice: flagProvider goes to bq and secondFlagProvider goes to
      // pd1.
      dramerex.vh1 secondFlagProvider = dramerex.vh1.a(disabled);
      dramerex.ol0 configSource = component.P0;
      DependencyProvider firstProvider = component.h;
      DependencyProvider secondProvider = component.t;
      dramerex.pd1 loaderFactory = new dramerex.pd1(configSource, formatProvider, requestFactory, sharedSingleton, secondFlagProvider, firstProvider, secondProvider, absent);
      dramerex.do0 loaderSingleton = new dramerex.do0(loaderFactory);
      dramerex.vh1 requestInstance = dramerex.vh1.a(request);
      SourceProvider defaultSource = FutureUtils.DEFAULT_PROVIDER;
      dramerex.do0 defaultSingleton = new dramerex.do0(defaultSource);
      dramerex.ol0 contextSource = component.u;
      dramerex.fz contextFactory = new dramerex.fz(contextSource, defaultSingleton, 5);
      dramerex.do0 contextSingleton = new dramerex.do0(contextFactory);
      DependencyProvider thirdProvider = component.c4;
      DependencyProvider fourthProvider = component.t;
      DependencyProvider fifthProvider = component.G;
      DependencyProvider sixthProvider = component.d;
      dramerex.bf0 bindingSource = component.k1;
      DependencyProvider seventhProvider = component.e0;
      // contextSource reaches bq both directly and through contextSingleton. The request reaches
      // it both directly and inside loaderSingleton. component.t feeds pd1 and bq alike.
      dramerex.bq adFactory = new dramerex.bq(thirdProvider, contextSource, configProvider, fourthProvider, fifthProvider, sharedSingleton, formatProvider, sixthProvider, flagProvider, loaderSingleton, requestInstance, bindingSource, contextSingleton, seventhProvider, 1);
      // Only the bq factory's product is taken, with a single get() call.
      dramerex.zx2 adContext = (dramerex.zx2)new dramerex.do0(adFactory).get();
      // The callback is a DelegateHolder and so an AdLoadCallback; it travels with the assembled
      // context inside the nk task.
      adLoader.a((AdLoadTask)new dramerex.nk(adContext, callback, null, 0));
   }
}
