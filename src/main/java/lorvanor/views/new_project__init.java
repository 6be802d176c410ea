/*
 * Loads the Clojure namespace lorvanor.views.new-project, whose functions drive a new-project
 * wizard: importing configuration, scanning and validating repository paths, cloning remotes,
 * reporting pending operations and creating the project. The static initializer runs __init0 and
 * __init1 to fill the static fields with interned vars and their metadata maps. It then calls load
 * under a thread binding of the current namespace and loader. load switches into the namespace,
 * runs two setup functions, and then binds each var in turn. Binding gives the var its metadata
 * map first and then its root function object.
 */
package lorvanor.views;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Holds every var and metadata map as a public static field, so load reads them without looking
 * anything up again. Each Var field is followed by the AFn field holding that var's metadata map,
 * which is why the field numbers skip values between pairs.
 */
public class new_project__init {
   /**
    * Resolves to clojure.core/in-ns, which load calls first so that the vars interned below belong
    * to the current namespace.
    */
   public static Var const__0;
   /**
    * Namespace name as an unqualified symbol, passed to in-ns and compared against const__2.
    */
   public static AFn const__1;
   /**
    * Symbol for clojure.core, used only in load's equality test that decides whether the
    * transaction step runs.
    */
   public static AFn const__2;
   /**
    * First var of the wizard namespace; like every Var field below, it is paired with the metadata
    * map in the next field.
    */
   public static Var const__3;
   /**
    * Metadata maps hold the argument lists, the source position and file, plus a private flag or
    * doc string where the source declared one.
    */
   public static AFn const__11;
   public static Var const__12;
   /**
    * Includes the private flag, so code in other namespaces can't resolve this var by name through
    * normal symbol lookup.
    */
   public static AFn const__16;
   public static Var const__17;
   public static AFn const__20;
   public static Var const__21;
   public static AFn const__24;
   public static Var const__25;
   public static AFn const__28;
   public static Var const__29;
   public static AFn const__32;
   public static Var const__33;
   public static AFn const__36;
   public static Var const__37;
   /**
    * Carries a doc string as well as the argument list and position.
    */
   public static AFn const__41;
   public static Var const__42;
   public static AFn const__45;
   public static Var const__46;
   public static AFn const__49;
   public static Var const__50;
   public static AFn const__53;
   public static Var const__54;
   public static AFn const__57;
   public static Var const__58;
   public static AFn const__61;
   public static Var const__62;
   public static AFn const__65;
   public static Var const__66;
   public static AFn const__69;
   public static Var const__70;
   public static AFn const__73;
   public static Var const__74;
   public static AFn const__77;
   public static Var const__78;
   public static AFn const__81;
   public static Var const__82;
   public static AFn const__85;
   public static Var const__86;
   public static AFn const__89;
   public static Var const__90;
   public static AFn const__93;
   public static Var const__94;
   public static AFn const__97;
   public static Var const__98;
   public static AFn const__101;
   public static Var const__102;
   public static AFn const__105;
   public static Var const__106;
   public static AFn const__109;
   public static Var const__110;
   public static AFn const__113;

   /**
    * Fills the first batch of var and metadata fields; it and __init1 must both finish before load
    * runs, since load dereferences these fields without null checks. RT.var finds or creates the
    * named namespace and interns the var, so repeated loads reuse the same Var objects.
    */
   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      // A null namespace argument gives an unqualified symbol, matching how in-ns expects a bare
      // namespace name.
      const__1 = (AFn)Symbol.intern((String)null, "lorvanor.views.new-project");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("lorvanor.views.new-project", "time-spec-for-project-creation");
      // The arglists entry is a list with one vector whose first parameter is itself a vector
      // destructured with :as. For example, a call with [start end] and a config binds start-date,
      // end-date, repo-timespan to the whole pair, and imported-config.
      const__11 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Tuple.create(Symbol.intern((String)null, "start-date"), Symbol.intern((String)null, "end-date"), RT.keyword((String)null, "as"), Symbol.intern((String)null, "repo-timespan")), Symbol.intern((String)null, "imported-config")))), RT.keyword((String)null, "line"), 34, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__12 = (Var)RT.var("lorvanor.views.new-project", "describe-invalid-repos-for-user");
      // Marked private, with two positional parameters.
      const__16 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "invalid-paths"), Symbol.intern((String)null, "context-string")))), RT.keyword((String)null, "line"), 47, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__17 = (Var)RT.var("lorvanor.views.new-project", "specify-details-repository-error-messages");
      const__20 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "repository-paths"), Symbol.intern((String)null, "invalid-repository-paths")))), RT.keyword((String)null, "line"), 54, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__21 = (Var)RT.var("lorvanor.views.new-project", "create-new-project-error-messages");
      // The first parameter uses map destructuring: {:keys [name analysis-start-date start-date
      // end-date] :as project-spec}, followed by a plain analysis-destination argument.
      const__24 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "name"), Symbol.intern((String)null, "analysis-start-date"), Symbol.intern((String)null, "start-date"), Symbol.intern((String)null, "end-date")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "project-spec")), Symbol.intern((String)null, "analysis-destination")))), RT.keyword((String)null, "line"), 63, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__25 = (Var)RT.var("lorvanor.views.new-project", "pending-operation-status");
      const__28 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "pending-operation-id")))), RT.keyword((String)null, "line"), 87, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__29 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-async-cloning");
      const__32 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "pending-operation-id")))), RT.keyword((String)null, "line"), 98, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__33 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-async-cloning-error");
      const__36 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "pending-operation-id")))), RT.keyword((String)null, "line"), 124, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__37 = (Var)RT.var("lorvanor.views.new-project", "create-project-details!");
      // The doc string becomes the var's :doc metadata, which clojure.repl/doc prints. The
      // function name ends in !, which by Clojure convention marks a side-effecting function.
      const__41 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "project-spec"), Symbol.intern((String)null, "wizard-id")))), RT.keyword((String)null, "doc"), "Creates a project based on a project specification and an optional imported config", RT.keyword((String)null, "line"), 138, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__42 = (Var)RT.var("lorvanor.views.new-project", "get-repositories-from");
      // Multi-line doc string, kept as one string with an embedded newline and indentation.
      const__45 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "wizard-id"), Symbol.intern((String)null, "repo-paths")))), RT.keyword((String)null, "doc"), "return a list of repositories with data joined from repo-paths and config-to-import\n  for each repo-path we try to match a branch from config-to-import->repositories or nil if not found", RT.keyword((String)null, "line"), 157, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__46 = (Var)RT.var("lorvanor.views.new-project", "get-repositories-with-default-branch");
      const__49 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "wizard-id"), Symbol.intern((String)null, "local-path-for-remotes"), Symbol.intern((String)null, "repo-paths")))), RT.keyword((String)null, "doc"), "set default branch for each repository when branch is nil", RT.keyword((String)null, "line"), 169, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__50 = (Var)RT.var("lorvanor.views.new-project", "pending-create-git-repos-from-remotes");
      // The arglists list holds two vectors, so this var documents two arities. One takes a single
      // map destructured with :keys, and the other takes four positional parameters, where the
      // fourth is named local-destination rather than local-path-for-remotes.
      const__53 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "repositories"), Symbol.intern((String)null, "git-cmd"), Symbol.intern((String)null, "local-path-for-remotes"), Symbol.intern((String)null, "group-id")))), Tuple.create(Symbol.intern((String)null, "repositories"), Symbol.intern((String)null, "git-cmd"), Symbol.intern((String)null, "local-destination"), Symbol.intern((String)null, "group-id")))), RT.keyword((String)null, "doc"), "Wrapper around `git/create-git-repos-from-remotes` that adapts it to the\n  pending operation return value format.", RT.keyword((String)null, "line"), 185, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__54 = (Var)RT.var("lorvanor.views.new-project", "validate-specified-remotes-and-create-git-repo");
      // Private, with three parameters; the last is a map destructured for local-path,
      // fixed-repo-roots and repositories.
      const__57 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "wizard-id"), Symbol.intern((String)null, "group-id"), RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "local-path"), Symbol.intern((String)null, "fixed-repo-roots"), Symbol.intern((String)null, "repositories")))))), RT.keyword((String)null, "line"), 206, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__58 = (Var)RT.var("lorvanor.views.new-project", "define-new-project-with");
      const__61 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "validation-errors"), Symbol.intern((String)null, "request"), Symbol.intern((String)null, "project-spec"), Symbol.intern((String)null, "wizard-id")))), RT.keyword((String)null, "line"), 234, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__62 = (Var)RT.var("lorvanor.views.new-project", "define-new-project-with-v2");
      const__65 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "wizard-id"), Symbol.intern((String)null, "pending-operation-id"), Symbol.intern((String)null, "session-params")))), RT.keyword((String)null, "line"), 259, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__66 = (Var)RT.var("lorvanor.views.new-project", "validate-remotes-and-specify-details");
      // The third parameter is destructured with :keys and also kept whole through :as
      // session-params.
      const__69 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "pending-operation-id"), Symbol.intern((String)null, "group-id"), RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "local-path-for-remotes"), Symbol.intern((String)null, "repositories"), Symbol.intern((String)null, "wizard-id")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "session-params"))))), RT.keyword((String)null, "line"), 280, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__70 = (Var)RT.var("lorvanor.views.new-project", "validate-or-confirm-specified-paths");
      const__73 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "repository-paths"), Symbol.intern((String)null, "wizard-id")))), RT.keyword((String)null, "line"), 293, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__74 = (Var)RT.var("lorvanor.views.new-project", "maybe-json->maybe-project-specs");
      const__77 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "maybe-configuration-json")))), RT.keyword((String)null, "line"), 304, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__78 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-import-configuration");
      // The single map parameter is bound with :as to the symbol _, the usual Clojure name for a
      // value the body ignores.
      const__81 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "_"))))), RT.keyword((String)null, "doc"), "Reads the selected configuration json and delegates to the correct creation flow depending on the settings in it, forwarding the json for later use.", RT.keyword((String)null, "line"), 310, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__82 = (Var)RT.var("lorvanor.views.new-project", "specify-new-project-details");
      const__85 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "request"))))), RT.keyword((String)null, "line"), 339, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__86 = (Var)RT.var("lorvanor.views.new-project", "suggest-project-owner-from");
      const__89 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "request")))), RT.keyword((String)null, "line"), 375, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__90 = (Var)RT.var("lorvanor.views.new-project", "project-params");
      const__93 = (AFn)RT.map(RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "params")))), RT.keyword((String)null, "line"), 381, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__94 = (Var)RT.var("lorvanor.views.new-project", "create-new-project");
      const__97 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "request"))))), RT.keyword((String)null, "line"), 400, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      // This var's metadata map is built in __init1 as const__101. load needs both init methods to
      // have run before it pairs them.
      const__98 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-validate-specified-paths");
   }

   /**
    * Builds the remaining metadata maps and vars. It is split from __init0 only by where the field
    * assignments fall, and its order relative to __init0 doesn't matter because neither reads the
    * other's fields.
    */
   public static void __init1() {
      // Destructures params from the request map with no :as binding, so the function sees only
      // the params entry.
      const__101 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")))))), RT.keyword((String)null, "line"), 419, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__102 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-scan-directory");
      const__105 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")))))), RT.keyword((String)null, "line"), 425, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__106 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-specify-remotes");
      const__109 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "request"))))), RT.keyword((String)null, "line"), 448, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
      const__110 = (Var)RT.var("lorvanor.views.new-project", "new-project-wizard-clone-existing");
      const__113 = (AFn)RT.map(RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "params")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "request"))))), RT.keyword((String)null, "line"), 473, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "lorvanor/views/new_project.clj");
   }

   /**
    * No instance state exists; all members are static and are set up by the class initializer.
    */
   public new_project__init() {
   }

   static {
      // Runs at class initialization, so the fields are populated before anything can call load
      // from the initializer below.
      __init0();
      __init1();
      // Pushes thread-local bindings that include the current namespace and the class loader.
      // in-ns sets the current namespace, and Clojure only allows that on a var that has a thread
      // binding, so load would fail without this push.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("lorvanor.views.new_project__init").getClassLoader());
      try {
         // Runs inside try so that the binding pushed above is popped whether load succeeds or
         // throws.
         load();
      } finally {
         // Pops exactly the frame pushed by pushNSandLoader, restoring the caller's namespace and
         // loader bindings.
         Var.popThreadBindings();
      }
   }

   /**
    * Order matters here: the namespace switch and the setup function run before any var is bound.
    * Each setMeta comes before its bindRoot, so a var never holds a new function with stale
    * metadata.
    */
   public static void load() {
      try {
         ((IFn)const__0.getRawRoot()).invoke(const__1);
         ((IFn)(new new_project$loading__6789__auto____68798())).invoke();
         // Symbol equality compares namespace and name, and the namespace part is null for both
         // symbols. The test is therefore true for every namespace except clojure.core itself, and
         // the function then runs inside an STM transaction that LockingTransaction retries on
         // conflict.
         if (!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction(new new_project$fn__68985());
         }

         // Every block below repeats the same three steps: fetch the interned var, replace its
         // metadata, and then set its root value.
         Var timeSpecForProjectCreation = const__3;
         // setMeta replaces the whole metadata map and adds the var's own name and namespace, so
         // metadata from an earlier load does not survive.
         timeSpecForProjectCreation.setMeta((IPersistentMap)const__11);
         // bindRoot swaps the root value in place. Callers that hold the var, rather than the
         // function, see the new definition on their next call, which makes reloading the
         // namespace take effect without restarting.
         timeSpecForProjectCreation.bindRoot(new new_project$time_spec_for_project_creation());
         Var describeInvalidReposForUser = const__12;
         describeInvalidReposForUser.setMeta((IPersistentMap)const__16);
         // A private var is still bound normally; privacy only limits name resolution from other
         // namespaces.
         describeInvalidReposForUser.bindRoot(new new_project$describe_invalid_repos_for_user());
         Var specifyDetailsRepositoryErrorMessages = const__17;
         specifyDetailsRepositoryErrorMessages.setMeta((IPersistentMap)const__20);
         specifyDetailsRepositoryErrorMessages.bindRoot(new new_project$specify_details_repository_error_messages());
         Var createNewProjectErrorMessages = const__21;
         createNewProjectErrorMessages.setMeta((IPersistentMap)const__24);
         createNewProjectErrorMessages.bindRoot(new new_project$create_new_project_error_messages());
         Var pendingOperationStatus = const__25;
         pendingOperationStatus.setMeta((IPersistentMap)const__28);
         // Takes a pending-operation id; the two async-cloning handlers below share the same
         // single-argument list.
         pendingOperationStatus.bindRoot(new new_project$pending_operation_status());
         Var asyncCloning = const__29;
         asyncCloning.setMeta((IPersistentMap)const__32);
         asyncCloning.bindRoot(new new_project$new_project_wizard_async_cloning());
         Var asyncCloningError = const__33;
         asyncCloningError.setMeta((IPersistentMap)const__36);
         asyncCloningError.bindRoot(new new_project$new_project_wizard_async_cloning_error());
         Var createProjectDetails = const__37;
         createProjectDetails.setMeta((IPersistentMap)const__41);
         // The ! in the var name appears as _BANG_ in the function class name, following Clojure's
         // name munging.
         createProjectDetails.bindRoot(new new_project$create_project_details_BANG_());
         Var getRepositoriesFrom = const__42;
         getRepositoriesFrom.setMeta((IPersistentMap)const__45);
         getRepositoriesFrom.bindRoot(new new_project$get_repositories_from());
         Var getRepositoriesWithDefaultBranch = const__46;
         getRepositoriesWithDefaultBranch.setMeta((IPersistentMap)const__49);
         getRepositoriesWithDefaultBranch.bindRoot(new new_project$get_repositories_with_default_branch());
         Var pendingCreateGitReposFromRemotes = const__50;
         pendingCreateGitReposFromRemotes.setMeta((IPersistentMap)const__53);
         pendingCreateGitReposFromRemotes.bindRoot(new new_project$pending_create_git_repos_from_remotes());
         Var validateSpecifiedRemotesAndCreateGitRepo = const__54;
         validateSpecifiedRemotesAndCreateGitRepo.setMeta((IPersistentMap)const__57);
         validateSpecifiedRemotesAndCreateGitRepo.bindRoot(new new_project$validate_specified_remotes_and_create_git_repo());
         Var defineNewProjectWith = const__58;
         defineNewProjectWith.setMeta((IPersistentMap)const__61);
         defineNewProjectWith.bindRoot(new new_project$define_new_project_with());
         Var defineNewProjectWithV2 = const__62;
         defineNewProjectWithV2.setMeta((IPersistentMap)const__65);
         // A separate var from define-new-project-with above, with different parameters: wizard
         // id, pending-operation id and session params instead of validation errors, request, spec
         // and wizard id.
         defineNewProjectWithV2.bindRoot(new new_project$define_new_project_with_v2());
         Var validateRemotesAndSpecifyDetails = const__66;
         validateRemotesAndSpecifyDetails.setMeta((IPersistentMap)const__69);
         validateRemotesAndSpecifyDetails.bindRoot(new new_project$validate_remotes_and_specify_details());
         Var validateOrConfirmSpecifiedPaths = const__70;
         validateOrConfirmSpecifiedPaths.setMeta((IPersistentMap)const__73);
         validateOrConfirmSpecifiedPaths.bindRoot(new new_project$validate_or_confirm_specified_paths());
         Var maybeJsonToMaybeProjectSpecs = const__74;
         maybeJsonToMaybeProjectSpecs.setMeta((IPersistentMap)const__77);
         // The -> in the var name is munged to __GT_ in the class name.
         maybeJsonToMaybeProjectSpecs.bindRoot(new new_project$maybe_json__GT_maybe_project_specs());
         Var importConfiguration = const__78;
         importConfiguration.setMeta((IPersistentMap)const__81);
         importConfiguration.bindRoot(new new_project$new_project_wizard_import_configuration());
         Var specifyNewProjectDetails = const__82;
         specifyNewProjectDetails.setMeta((IPersistentMap)const__85);
         specifyNewProjectDetails.bindRoot(new new_project$specify_new_project_details());
         Var suggestProjectOwnerFrom = const__86;
         suggestProjectOwnerFrom.setMeta((IPersistentMap)const__89);
         suggestProjectOwnerFrom.bindRoot(new new_project$suggest_project_owner_from());
         Var projectParams = const__90;
         projectParams.setMeta((IPersistentMap)const__93);
         projectParams.bindRoot(new new_project$project_params());
         Var createNewProject = const__94;
         createNewProject.setMeta((IPersistentMap)const__97);
         createNewProject.bindRoot(new new_project$create_new_project());
         Var validateSpecifiedPaths = const__98;
         validateSpecifiedPaths.setMeta((IPersistentMap)const__101);
         // Uses const__101, the one metadata map assigned in __init1 for a var interned in
         // __init0.
         validateSpecifiedPaths.bindRoot(new new_project$new_project_wizard_validate_specified_paths());
         Var scanDirectory = const__102;
         scanDirectory.setMeta((IPersistentMap)const__105);
         scanDirectory.bindRoot(new new_project$new_project_wizard_scan_directory());
         Var specifyRemotes = const__106;
         specifyRemotes.setMeta((IPersistentMap)const__109);
         specifyRemotes.bindRoot(new new_project$new_project_wizard_specify_remotes());
         Var cloneExisting = const__110;
         cloneExisting.setMeta((IPersistentMap)const__113);
         // This is the last binding. If any earlier step throws, the vars after it stay unbound or
         // keep their previous roots, while the ones before it already hold the new functions.
         cloneExisting.bindRoot(new new_project$new_project_wizard_clone_existing());
      } catch (Throwable t) {
         // rethrow throws t itself, so the throw keyword here never completes; it only tells Java
         // that this path ends. The original throwable propagates unwrapped, including checked
         // exceptions.
         throw rethrow(t);
      }
   }

   // Rethrows any throwable without the compiler requiring it to be declared.
   private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
      // The cast to T is erased at run time, so any Throwable passes through unchanged and no
      // RuntimeException is ever returned.
      throw (T)e;
   }
}
