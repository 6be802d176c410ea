;; The new-project wizard. Local repositories are validated and lead to a details form whose
;; submission saves the project; remotes are stored as session params under a pending-operation id
;; and handed on to new-project-v2, which clones them in the background while the progress page
;; polls the operation's status. An imported configuration is kept per wizard id and wins over the
;; defaults worked out from the repositories.
(ns lorvanor.views.new-project
  (:require [clojure.data.json :as json]
            [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [codescene.configuration.exclusion-filters :as exclusion-filters]
            [lorvanor.database.db :as db]
            [lorvanor.features.pending-operations.pending-operations :as pending-operations]
            [lorvanor.features.project-groups.ssh-keys-feature :as gkeys]
            [lorvanor.features.project.project-feature :as project-feature]
            [lorvanor.features.vcs.git :as git]
            [lorvanor.views.project-helpers :as project]
            [lorvanor.views.rendering.context-aware-view :as view]
            [ring.util.codec :as codec]
            [ring.util.response :as response])
  (:import (java.time LocalDate)
           (java.util UUID)))

;; These two private functions are called above their definitions, so their vars must exist before
;; the callers compile.
(declare validate-remotes-and-specify-details suggest-project-owner-from)

;; Imported dates win over the ones found in the repositories. For example, a timespan of
;; [2020-01-05 2021-03-07] with an imported :end-date of 2020-12-31 gives the start 2020-01-05 and
;; the end 2020-12-31.
(defn time-spec-for-project-creation [[start-date end-date :as repo-timespan] imported-config]
  {:start-date (or (:start-date imported-config) start-date)
   :end-date (or (:end-date imported-config) end-date)})

(defn- describe-invalid-repos-for-user [invalid-paths context-string]
  (str "The following " context-string " are not git repositories: " (str/join ", " invalid-paths)))

;; Both checks are independent, so an empty list and a list with bad paths can each add their own
;; message.
(defn specify-details-repository-error-messages [repository-paths invalid-repository-paths]
  (cond-> []
    (empty? repository-paths) (conj "Please specify at least one repository.")
    (seq invalid-repository-paths) (conj (describe-invalid-repos-for-user invalid-repository-paths "repository paths"))))

(defn create-new-project-error-messages
  [{:keys [name analysis-start-date start-date end-date] :as project-spec} analysis-destination]
  ;; Any unparseable date becomes nil instead of throwing, so each field yields a message rather
  ;; than aborting the whole check.
  (let [date-of #(try (LocalDate/parse %) (catch Exception _ nil))
        start (some-> start-date date-of)
        end (some-> end-date date-of)]
    ;; cond-> gathers every message that applies, in this order, instead of stopping at the first
    ;; one. For example, an empty name together with a start date of 2021-01-01 and an end date of
    ;; 2020-01-01 gives two messages. Start and end are optional, but the analysis start date is
    ;; required.
    (cond-> []
      (str/blank? name) (conj "Please give the project a name.")
      (nil? (some-> analysis-start-date date-of)) (conj "The analysis start date must be a date as yyyy-MM-dd.")
      (and start-date (nil? start)) (conj "The start date must be a date as yyyy-MM-dd.")
      (and end-date (nil? end)) (conj "The end date must be a date as yyyy-MM-dd.")
      (and start end (.isAfter start end)) (conj "The start date is after the end date.")
      (str/blank? analysis-destination) (conj "Please specify where the analysis results go."))))

(defn pending-operation-status [pending-operation-id]
  (if-let [status (pending-operations/pending-operation-status (db/persistent-connection) pending-operation-id)]
    ;; The session params are dropped before the map is sent to the browser. data.json writes
    ;; keyword values such as :error as the string error, and the polling script compares against
    ;; that string.
    (-> (response/response (json/write-str (dissoc status :session-params)))
        (response/content-type "application/json"))
    (response/not-found "No such operation.")))

;; The script polls the status route once a second. It stops when the status is
;; create-new-project-done, and it leaves for the error page when the status is error. %1$s puts
;; the same id into both URLs.
(defn new-project-wizard-async-cloning [pending-operation-id]
  (view/page "Creating the project"
             [:p#status "Waiting..."]
             [:script (format "(function poll() {
  fetch('/projects/new/cloning/%1$s/status').then(r => r.json()).then(s => {
    document.getElementById('status').textContent = (s.label || '') + ': ' + s.status;
    if (s.status === 'error') { location.href = '/projects/new/cloning/%1$s/error'; }
    else if (s.status !== 'create-new-project-done') { setTimeout(poll, 1000); }
  });
})();" pending-operation-id)]))

(defn new-project-wizard-async-cloning-error [pending-operation-id]
  ;; The label is the keyword of the failing task; name turns it into text.
  (let [{:keys [label state]} (pending-operations/pending-operation-status (db/persistent-connection) pending-operation-id)]
    (view/page "The project could not be created"
               [:p "Failed at: " (some-> label name)]
               [:ul (for [failure state]
                      [:li (if (map? failure)
                             ;; A failure is either a clone failure map carrying :vcs and :error,
                             ;; or a plain string such as the message of an exception caught while
                             ;; a task ran.
                             (str (:vcs failure) ": " (-> failure :error :message) " " (-> failure :error :err))
                             failure)])])))

(defn create-project-details!
  "Creates a project based on a project specification and an optional imported config"
  [project-spec wizard-id]
  ;; The form values are merged over the imported config. Any key present in project-spec wins,
  ;; even when its value is nil. The whole merged map is stored as JSON.
  (let [config (merge (:config (pending-operations/get-config-for-wizard wizard-id)) project-spec)]
    (-> (jdbc/insert! (db/persistent-connection) :projects {:name (:name config) :config (json/write-str config)})
        first
        :id)))

(defn- get-repositories-from
  "return a list of repositories with data joined from repo-paths and config-to-import
  for each repo-path we try to match a branch from config-to-import->repositories or nil if not found"
  [wizard-id repo-paths]
  ;; Each path takes the branch of the imported repository with an equal :path. It gets nil when
  ;; there is no import or no match.
  (let [repositories (:repositories (:config (pending-operations/get-config-for-wizard wizard-id)))]
    (for [path repo-paths]
      {:path path
       :branch (some #(when (= path (:path %)) (:branch %)) repositories)})))

(defn get-repositories-with-default-branch
  "set default branch for each repository when branch is nil"
  [wizard-id local-path-for-remotes repo-paths]
  (let [git-cmd (git/specified-git-client (db/persistent-connection))]
    (for [{:keys [path branch] :as repository} (get-repositories-from wizard-id repo-paths)]
      ;; A branch taken from the imported config is kept. Only a nil branch is asked of git.
      (assoc repository :branch (or branch
                                    ;; A blank local path means the path is the working tree
                                    ;; itself; otherwise git is asked about the clone folder of
                                    ;; that remote.
                                    (git/current-branch git-cmd (if (str/blank? local-path-for-remotes)
                                                                  path
                                                                  (git/local-clone-path local-path-for-remotes path))))))))

(defn pending-create-git-repos-from-remotes
  "Wrapper around `git/create-git-repos-from-remotes` that adapts it to the
  pending operation return value format."
  ;; The one-argument form takes the stored session-params map and unpacks it into the positional
  ;; form.
  ([{:keys [repositories git-cmd local-path-for-remotes group-id]}]
   (pending-create-git-repos-from-remotes repositories git-cmd local-path-for-remotes group-id))
  ([repositories git-cmd local-destination group-id]
   ;; A nil group-id finds no private key, so git runs with the normal environment. The result
   ;; follows the pending-operation contract: :status, plus :state holding the clone failures when
   ;; any clone failed.
   (let [private-key-path (gkeys/get-private-key-path-for-group (db/persistent-connection) group-id)
         failures (git/create-git-repos-from-remotes git-cmd (map :path repositories) local-destination private-key-path)]
     (if (empty? failures)
       {:status :cloning-done}
       {:status :error
        :state failures}))))

;; Each call draws a fresh operation id. The remotes are wrapped as {:path remote}, in the same
;; shape as imported repositories. The roots are stored under :fixed_repo_roots.
(defn- validate-specified-remotes-and-create-git-repo [wizard-id group-id {:keys [local-path fixed-repo-roots repositories]}]
  (validate-remotes-and-specify-details (str (UUID/randomUUID))
                                        group-id
                                        {:local-path-for-remotes local-path
                                         :fixed_repo_roots fixed-repo-roots
                                         :repositories (mapv (fn [remote] {:path remote}) repositories)
                                         :wizard-id wizard-id
                                         ;; The remotes flow asks no destination: the results go beside the clones.
                                         :analysis-destination local-path}))

(defn- define-new-project-with [validation-errors request project-spec wizard-id]
  ;; field renders a labelled input whose name is the keyword's name and whose value is the current
  ;; spec value, so entered values survive a re-render.
  (let [field (fn [label k] [:p [:label label " " [:input {:name (name k) :value (get project-spec k)}]]])]
    (cond-> (view/page "New project"
                       [:ul.errors (for [error validation-errors] [:li error])]
                       [:form {:method "post" :action "/projects/new/create"}
                        [:input {:type "hidden" :name "wizard-id" :value wizard-id}]
                        (field "Name" :name)
                        [:p [:label "Owner " [:input {:name "project_owner"
                                                      :value (or (:project_owner project-spec) (suggest-project-owner-from request))}]]]
                        (field "Analysis start date" :analysis-start-date)
                        (field "Start date" :start-date)
                        (field "End date" :end-date)
                        (field "Exclusion filter" :exclusionfilter)
                        (field "Excluded content" :excludecontent)
                        (field "Analysis destination" :analysis-destination)
                        [:p [:label "Repositories " [:textarea {:name "repo-paths"} (str/join "\n" (:repo-paths project-spec))]]]
                        [:button "Create the project"]])
      ;; The form is re-rendered with status 400 when there are errors, so a failed submission does
      ;; not look like a success.
      (seq validation-errors) (assoc :status 400))))

;; The hidden fields carry the wizard and operation ids to the create-v2 route, which finds the
;; stored session params by the operation id.
(defn- define-new-project-with-v2 [wizard-id pending-operation-id session-params]
  (view/page "New project from remotes"
             [:ul (for [{:keys [path]} (:repositories session-params)] [:li path])]
             [:form {:method "post" :action "/projects/new/create-v2"}
              [:input {:type "hidden" :name "wizard-id" :value wizard-id}]
              [:input {:type "hidden" :name "pending-operation-id" :value pending-operation-id}]
              [:p [:label "Name " [:input {:name "name"}]]]
              [:button "Clone and create the project"]]))

(defn- validate-remotes-and-specify-details [pending-operation-id group-id {:keys [local-path-for-remotes repositories wizard-id] :as session-params}]
  (let [errors (cond-> []
                 (empty? repositories) (conj "Please specify at least one remote repository.")
                 ;; Both inputs are checked before anything is stored, so invalid remotes never
                 ;; leave an operation row behind.
                 (str/blank? local-path-for-remotes) (conj "Please specify a local path to clone the remotes into."))]
    (if (seq errors)
      (view/error-page "Invalid remotes" errors)
      (do
        ;; The operation is stored with no tasks. The background run finds nothing to do, and the
        ;; row keeps :status :pending together with the session params and the group-id.
        (pending-operations/pending-operations (db/persistent-connection) pending-operation-id
                                               (assoc session-params :group-id group-id) [] [])
        (define-new-project-with-v2 wizard-id pending-operation-id session-params)))))

(defn- validate-or-confirm-specified-paths [repository-paths wizard-id]
  (let [errors (specify-details-repository-error-messages repository-paths (git/invalid-repository-paths-in repository-paths))]
    (if (seq errors)
      (view/error-page "Invalid repositories" errors)
      ;; The paths travel as one newline-joined query param, which paths-from splits again on the
      ;; details page.
      (view/redirect (str "/projects/new/details?" (codec/form-encode {:repo-paths (str/join "\n" repository-paths)
                                                                       :wizard-id (str wizard-id)}))))))

;; Blank input and malformed JSON both give nil. JSON that is not an object gives a non-map, and
;; the caller rejects that with a map? check.
(defn- maybe-json->maybe-project-specs [maybe-configuration-json]
  (when-not (str/blank? maybe-configuration-json)
    (try (json/read-str maybe-configuration-json :key-fn keyword)
         (catch Exception _ nil))))

(defn new-project-wizard-import-configuration
  "Reads the selected configuration json and delegates to the correct creation flow depending on the settings in it, forwarding the json for later use."
  [{:keys [params] :as _}]
  ;; A multipart upload arrives as a map with a :tempfile, which is read into a string. A plain
  ;; form field or a stored config is already a string.
  (let [configuration (:configuration params)
        config (maybe-json->maybe-project-specs (if (map? configuration) (slurp (:tempfile configuration)) configuration))
        wizard-id (str (UUID/randomUUID))
        repo-paths (map :path (:repositories config))]
    (if-not (map? config)
      (view/error-page "Import a configuration" ["The configuration is not valid JSON."])
      (do
        ;; The config is saved under the new wizard id before either flow starts, because later
        ;; steps look it up by that id.
        (pending-operations/save-config-for-wizard! wizard-id config)
        ;; A truthy :update-repositories means the paths are remotes to clone; otherwise they are
        ;; checked as local repositories.
        (if (:update-repositories config)
          (validate-specified-remotes-and-create-git-repo wizard-id (:group-id config)
                                                          {:local-path (:local-path-for-remotes config)
                                                           :fixed-repo-roots (:fixed_repo_roots config)
                                                           :repositories repo-paths})
          (validate-or-confirm-specified-paths repo-paths wizard-id))))))

;; Every suggested value gives way to the imported config when one exists for the wizard id. The
;; analysis start date defaults to the earliest commit date. The exclusion filter defaults to the
;; matching suggestions joined with semicolons. The excluded content defaults to the minified-code
;; filter.
(defn specify-new-project-details [{:keys [params] :as request}]
  (let [db-spec (db/persistent-connection)
        wizard-id (:wizard-id params)
        repo-paths (project/paths-from (:repo-paths params))
        imported-config (:config (pending-operations/get-config-for-wizard wizard-id))
        {:keys [repo-timespan]} (project-feature/resolve-multi-repo-details-for {:repo-paths repo-paths})
        project-spec (merge (select-keys imported-config [:name :project_owner :analysis-destination])
                            {:repo-paths repo-paths
                             :analysis-start-date (or (:analysis-start-date imported-config) (first repo-timespan))
                             :exclusionfilter (project/trim-filter-patterns (or (:exclusionfilter imported-config)
                                                                                ;; Git is asked for the file list only when the
                                                                                ;; import has no exclusion filter, because or stops
                                                                                ;; at the first truthy value.
                                                                                (str/join ";" (git/file-filter-suggestions db-spec repo-paths))))
                             :excludecontent (project/trim-filter-patterns (or (:excludecontent imported-config)
                                                                               (exclusion-filters/default-content-filter)))}
                            (time-spec-for-project-creation repo-timespan imported-config))]
    (define-new-project-with [] request project-spec wizard-id)))

;; The owner typed into the form wins. When it is empty, the name of the user running the JVM is
;; suggested.
(defn- suggest-project-owner-from [request]
  (or (not-empty (get-in request [:params :project_owner]))
      (System/getProperty "user.name")))

;; Blank start and end dates become nil, so the date checks treat them as absent rather than as bad
;; dates. :update-repositories false marks the project as coming from local paths.
(defn- project-params [params]
  {:name (:name params)
   :project_owner (:project_owner params)
   :repo-paths (project/paths-from (:repo-paths params))
   :analysis-start-date (:analysis-start-date params)
   :start-date (not-empty (:start-date params))
   :end-date (not-empty (:end-date params))
   :exclusionfilter (project/trim-filter-patterns (:exclusionfilter params))
   :excludecontent (project/trim-filter-patterns (:excludecontent params))
   :analysis-destination (:analysis-destination params)
   :update-repositories false})

(defn create-new-project [{:keys [params] :as request}]
  (let [wizard-id (:wizard-id params)
        {:keys [repo-paths analysis-destination] :as project-spec} (project-params params)
        errors (concat (create-new-project-error-messages project-spec analysis-destination)
                       (specify-details-repository-error-messages repo-paths (git/invalid-repository-paths-in repo-paths)))]
    (if (seq errors)
      (define-new-project-with errors request project-spec wizard-id)
      ;; No local path is passed for remotes, so the branch of each path is read from that working
      ;; tree itself unless the imported config names one.
      (let [id (create-project-details! (assoc project-spec :repositories (get-repositories-with-default-branch wizard-id nil repo-paths))
                                        wizard-id)]
        (view/page "Project created" [:p (format "The project %s was saved with id %s." (:name project-spec) id)])))))

(defn new-project-wizard-validate-specified-paths [{:keys [params]}]
  (validate-or-confirm-specified-paths (project/paths-from (:repo-paths params)) (:wizard-id params)))

;; file-seq walks the whole tree below the directory, including the directory itself. Every folder
;; holding a .git entry is listed, nested ones as well. A blank directory lists nothing.
(defn new-project-wizard-scan-directory [{:keys [params]}]
  (let [directory (:directory params)
        repo-paths (when-not (str/blank? directory)
                     (->> (file-seq (io/file directory))
                          (filter #(.exists (io/file % ".git")))
                          (map str)))]
    (view/page "Scan a directory"
               [:form {:method "get" :action "/projects/new/scan"}
                [:input {:name "directory" :value directory}]
                [:button "Scan"]]
               [:form {:method "post" :action "/projects/new/paths"}
                [:textarea {:name "repo-paths"} (str/join "\n" repo-paths)]
                [:button "Use these repositories"]])))

(defn new-project-wizard-specify-remotes [{:keys [params] :as request}]
  (validate-specified-remotes-and-create-git-repo (:wizard-id params)
                                                  ;; A blank group-id becomes nil, so no key lookup is
                                                  ;; done for it.
                                                  (not-empty (:group-id params))
                                                  {:local-path (:local-path params)
                                                   :fixed-repo-roots (:fixed-repo-roots params)
                                                   :repositories (project/paths-from (:repositories params))}))

(defn new-project-wizard-clone-existing [{:keys [params] :as request}]
  ;; The stored project config is a JSON string, so it can be fed to the import as if pasted. An
  ;; unknown project id gives nil, which the import rejects as invalid JSON.
  (let [config (first (jdbc/query (db/persistent-connection)
                                  ["SELECT config FROM projects WHERE id = ?" (:project-id params)]
                                  {:row-fn :config}))]
    (new-project-wizard-import-configuration (assoc-in request [:params :configuration] config))))
