;; The rules that the wizard's jobs rest on: pending operations, git ls-remote and repository paths.
(ns lorvanor.features.features-test
  (:require [clojure.test :refer [deftest is testing]]
            [evolutionary-metrics.mining.git-ls-remote :as gitls]
            [lorvanor.database.db :as db]
            [lorvanor.features.pending-operations.pending-operations :as pending-operations]
            [lorvanor.features.vcs.git :as git]
            [lorvanor.test-helpers :refer [git-repo temp-dir wait-for-operation]]))

;; Each task records its label and its argument, and returns a fixed result. This lets the test see
;; both the order and the stop.
(deftest pending-operation-stops-at-an-error
  (let [id (str (random-uuid))
        ran (atom [])
        task (fn [label result] {:label label :task-fn (fn [arg] (swap! ran conj [label arg]) result)})]
    ;; The operation runs in a future, so the test must wait before it checks anything.
    (pending-operations/pending-operations (db/persistent-connection) id {:name "p"}
                                           [(task :one {:status :one-done})
                                            (task :two {:status :error :state ["broken"]})
                                            (task :three {:status :create-new-project-done})]
                                           [:arg])
    (wait-for-operation id)
    ;; Every task is applied to the same args, here [:arg]. The third task never runs, because the
    ;; second returned :error.
    (is (= [[:one :arg] [:two :arg]] @ran))
    ;; The stored map keeps the session params, the label of the failing task and its :state. It
    ;; holds no result of the task that never ran.
    (is (= {:session-params {:name "p"} :label :two :status :error :state ["broken"]}
           (pending-operations/pending-operation-status (db/persistent-connection) id)))))

(deftest git-ls-remote-fails-on-a-missing-remote
  (let [missing (str "file://" (temp-dir) "/missing")
        error (try (gitls/git-ls-remote "git" missing nil) (catch Exception e e))]
    (is (= 128 (:exit (ex-data error))))
    (is (re-find #"does not appear to be a git repository" (:err (ex-data error))))))

(deftest invalid-repository-paths-in
  (testing "only the paths that are no git work trees are invalid"
    (let [dir (temp-dir)
          repo (git-repo (str dir "/repo") "2020-01-01")]
      ;; The work tree passes. The plain folder and the path that does not exist are both returned,
      ;; in their input order.
      (is (= [dir (str dir "/none")] (git/invalid-repository-paths-in [repo dir (str dir "/none")]))))))
