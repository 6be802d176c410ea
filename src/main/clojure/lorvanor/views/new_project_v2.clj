;; Handles a new-project wizard submission by queuing a three-step pending operation and then
;; redirecting to a progress page. create-new-project-v2 loads the session params stored under the
;; pending-operation id and registers three tasks: check access to the remotes, clone them, then
;; build and save the project. All three tasks get the same argument map. Each returns a status
;; map, which on failure is :error with a :state holding the error details. The final task reads
;; the stored session params again and lets imported wizard config win over defaults worked out
;; from the repositories.
(ns lorvanor.views.new-project-v2
  (:require [lorvanor.database.db :as db]
            [lorvanor.features.pending-operations.pending-operations :as pending-operations]
            [lorvanor.features.project-groups.ssh-keys-feature :as gkeys]
            [lorvanor.features.project.project-feature :as project-feature]
            [lorvanor.features.vcs.git :as git]
            [lorvanor.views.project-helpers :as project]
            [lorvanor.views.rendering.context-aware-view :as view]
            [lorvanor.views.new-project :as new-project]
            [clojure.string :as str]
            [codescene.configuration.exclusion-filters :as exclusion-filters]
            [codescene.features.util.maps :as maps]
            [evolutionary-metrics.mining.git-ls-remote :as gitls]))

;; Builds the task shape given to pending-operations: a label keyword paired with the function to
;; run for that step.
(defn- ->task [label task-fn]
  {:label label
   :task-fn task-fn})

(defn- check-access-git-repo [git-cmd remote private-key-path]
  ;; Returns [accessible? details], with the error data attached on failure
  (try
    (do
      ;; The ls-remote output is thrown away; the only test is whether it throws, so any Exception
      ;; marks the remote as inaccessible.
      (gitls/git-ls-remote git-cmd remote private-key-path)
      [true {:vcs remote}])
    (catch Exception e
      [false {:vcs remote
              :error (assoc (ex-data e) :message (.getMessage e))}])))

(defn check-access-git-repos-from-remotes
  [{:keys [repositories git-cmd group-id]}]
  (let [db-spec (db/persistent-connection)
        private-key-path (gkeys/get-private-key-path-for-group db-spec group-id)
        remotes (map :path repositories)
        errors (->> remotes
                    ;; Every remote is probed with the group's private key, giving [ok? details]
                    ;; pairs; failures are kept by their first element and unwrapped to their
                    ;; details maps.
                    (map #(check-access-git-repo git-cmd % private-key-path))
                    (filter #(not (first %)))
                    (map second))]
    ;; An empty repository list yields no errors and so counts as a successful check.
    (if (empty? errors)
      {:status :checking-done}
      {:status :error
       :state errors})))

(defn- create-new-project-task
  [{:keys [repositories group-id local-path-for-remotes pending-operation-id]}]
  ;; The session params are fetched again here because the task argument map carries only
  ;; repositories, paths and ids.
  (let [old-params (-> (pending-operations/pending-operation-status (db/persistent-connection) pending-operation-id)
                       :session-params)
        analysis-destination (:analysis-destination old-params)
        {:keys [fixed_repo_roots use-custom-project-defaults
                wizard-id name
                developer-configuration
                fixed_results_root project_owner share-developer-configuration]} old-params

        repo-paths  (map :path repositories)
        {:keys [repo-timespan possible-local-path resolved-remote-paths]} (project-feature/resolve-multi-repo-details-for {:local-path-for-remotes local-path-for-remotes
                                                                                                                           :repo-paths repo-paths})
        invalid-repository-paths (git/invalid-repository-paths-in resolved-remote-paths)
        imported-config (:config (pending-operations/get-config-for-wizard wizard-id))
        update-repositories (not (str/blank? possible-local-path))
        project-spec (merge {:update-repositories update-repositories
                             :fixed_repo_roots fixed_repo_roots
                             :use-custom-project-defaults use-custom-project-defaults
                             :local-path-for-remotes possible-local-path
                             :group-id group-id
                             :name (or (:name imported-config) name)
                             :analysis-start-date (or (:analysis-start-date imported-config)
                                                      ;; A start date from imported config wins; otherwise
                                                      ;; the first element of the resolved repo timespan is
                                                      ;; used.
                                                      (first repo-timespan))
                             :fixed_results_root fixed_results_root
                             :developer-configuration (when share-developer-configuration (Integer/parseInt developer-configuration))
                             :project_owner project_owner
                             :repo-paths repo-paths
                             :repositories (new-project/get-repositories-with-default-branch wizard-id possible-local-path repo-paths)
                             :exclusionfilter (project/trim-filter-patterns (or (:exclusionfilter imported-config)
                                                                                ;; Without an imported filter, the suggested file
                                                                                ;; filters for the resolved paths are joined with ";"
                                                                                ;; into one pattern string before trimming.
                                                                                (str/join ";" (git/file-filter-suggestions (db/persistent-connection) resolved-remote-paths))))
                             :excludecontent (project/trim-filter-patterns (or (:excludecontent imported-config)
                                                                               (exclusion-filters/default-content-filter)))
                             :analysis-destination analysis-destination}
                            ;; Because this is a merge, any keys in the time spec replace
                            ;; same-named keys in the map above.
                            (new-project/time-spec-for-project-creation repo-timespan imported-config))
        errors (concat (new-project/create-new-project-error-messages project-spec analysis-destination)
                       (new-project/specify-details-repository-error-messages repo-paths invalid-repository-paths))]
    ;; Both project-spec validation errors and invalid repository paths block creation, so nothing
    ;; is saved while any error exists.
    (if (not-empty errors)
      {:status :error
       :state errors}
      (do
        (new-project/create-project-details! project-spec wizard-id)
        {:status :create-new-project-done}))))

(defn create-new-project-v2 [{:keys [params]}]
  (let [db-spec (db/persistent-connection)
        git-cmd (git/specified-git-client db-spec)
        wizard-id (:wizard-id params)
        pending-operation-id (or (:pending-operation-id params)
                                 wizard-id)
        old-params (-> (pending-operations/pending-operation-status (db/persistent-connection) pending-operation-id)
                       :session-params)
        {:keys [local-path-for-remotes group-id repositories]} old-params]
    (pending-operations/pending-operations
     db-spec
     pending-operation-id
     ;; Only the project name comes from the current request; it overrides whatever name the stored
     ;; session params hold.
     (assoc old-params :name (:name params))
     [(->task :checking check-access-git-repos-from-remotes)
      (->task :cloning new-project/pending-create-git-repos-from-remotes)
      (->task :create-new-project create-new-project-task)]
     [(zipmap [:repositories :git-cmd :group-id :local-path-for-remotes :pending-operation-id]
              [repositories git-cmd group-id local-path-for-remotes pending-operation-id])])
    ;; The redirect carries the same pending-operation id under which the tasks were registered.
    (view/redirect (format "/projects/new/cloning/%s" pending-operation-id))))
