;; One test a job of the wizard, through the routes of the server's app.
(ns lorvanor.server-test
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [clojure.test :refer [deftest is testing]]
            [lorvanor.database.db :as db]
            [lorvanor.test-helpers :refer [git-repo request temp-dir wait-for-operation]]
            [ring.util.codec :as codec]))

;; Newest first, so the latest save of a name is the one checked.
(defn- saved-project [name]
  (first (jdbc/query (db/persistent-connection) ["SELECT id, config FROM projects WHERE name = ? ORDER BY id DESC" name])))

;; The pattern depends on the attribute order name, type, value in the rendered hidden input.
(defn- pending-operation-id-in [page]
  (second (re-find #"name=\"pending-operation-id\" type=\"hidden\" value=\"([^\"]+)\"" page)))

(deftest local-paths-flow
  (let [dir (temp-dir)
        alpha (git-repo (str dir "/alpha") "2020-01-05" "2021-03-07")
        name (str "local-" dir)]
    (testing "scan lists the repositories under a directory"
      (let [{:keys [body]} (request :get "/projects/new/scan" {:directory dir})]
        (is (str/includes? body alpha))))
    (testing "validating paths rejects a folder that is no repository and leads valid ones to the details"
      ;; The temp folder itself has no .git, so validation answers with the 400 error page. A valid
      ;; path instead redirects to the details.
      (is (= 400 (:status (request :post "/projects/new/paths" {:repo-paths dir}))))
      (is (str/starts-with? (get-in (request :post "/projects/new/paths" {:repo-paths alpha}) [:headers "Location"])
                            "/projects/new/details?")))
    (testing "the details form suggests dates and filters from the repositories"
      (let [{:keys [body]} (request :get "/projects/new/details" {:repo-paths alpha})]
        ;; alpha's commits run from 2020-01-05 to 2021-03-07, so these are the earliest and latest
        ;; commit dates.
        (is (str/includes? body "name=\"analysis-start-date\" value=\"2020-01-05\""))
        (is (str/includes? body "name=\"end-date\" value=\"2021-03-07\""))
        ;; The suggestion appears only when a tracked file in alpha lies under node_modules.
        (is (str/includes? body "value=\"**/node_modules/**\""))))
    (testing "creating from the form re-renders errors, else saves the project"
      ;; An empty name makes the form re-render with status 400 and saves nothing.
      (is (= 400 (:status (request :post "/projects/new/create" {:name "" :repo-paths alpha}))))
      (request :post "/projects/new/create" {:name name :repo-paths alpha :analysis-start-date "2020-01-05"
                                             :analysis-destination (str dir "/out")})
      ;; The saved config includes the repositories with the branch read from the work tree.
      (is (str/includes? (:config (saved-project name)) "\"branch\":\"trunk\"")))
    (testing "cloning an existing project carries its configuration into the wizard"
      ;; The stored config has :update-repositories false, so the import takes the local flow and
      ;; redirects to the details. The details page then shows the imported name.
      (let [location (get-in (request :post "/projects/new/clone-existing" {:project-id (str (:id (saved-project name)))})
                             [:headers "Location"])]
        (is (str/includes? (:body (request :get "/projects/new/details" (codec/form-decode (second (str/split location #"\?")))))
                           (str "name=\"name\" value=\"" name "\"")))))))

(deftest remotes-flow
  (let [dir (temp-dir)
        remote (str "file://" (git-repo (str dir "/beta") "2020-02-02"))
        name (str "remote-" dir)
        specify (fn [remote] (pending-operation-id-in (:body (request :post "/projects/new/remotes"
                                                                       {:repositories remote :local-path (str dir "/clones")}))))]
    (testing "remotes are cloned and the project created while the progress page polls"
      (let [id (specify remote)
            {:keys [status headers]} (request :post "/projects/new/create-v2" {:pending-operation-id id :name name})]
        ;; create-v2 redirects to the progress page of the same operation id.
        (is (= [302 (str "/projects/new/cloning/" id)] [status (headers "Location")]))
        ;; The progress page embeds the status URL that its script polls.
        (is (str/includes? (:body (request :get (str "/projects/new/cloning/" id) {})) (str id "/status")))
        ;; wait-for-operation returns the status only once it has settled, here as the done status.
        (is (str/includes? (wait-for-operation id) "create-new-project-done"))
        ;; The clone lands in the folder named by the remote's last segment, under the given local
        ;; path.
        (is (.exists (io/file dir "clones" "beta" ".git")))
        ;; beta has a single commit, so its date becomes the analysis start date.
        (is (str/includes? (:config (saved-project name)) "\"analysis-start-date\":\"2020-02-02\""))))
    (testing "a missing remote stops the operation and the error page tells it"
      (let [id (specify (str "file://" dir "/missing"))]
        (request :post "/projects/new/create-v2" {:pending-operation-id id :name name})
        ;; A remote that does not exist makes the operation end with status error.
        (is (str/includes? (wait-for-operation id) "\"status\":\"error\""))
        (is (str/includes? (:body (request :get (str "/projects/new/cloning/" id "/error") {})) "git ls-remote failed"))))
    (testing "an imported configuration goes on through the flow its settings name"
      (let [config (format "{\"update-repositories\":true,\"local-path-for-remotes\":\"%s\",\"repositories\":[{\"path\":\"%s\"}]}"
                           (str dir "/imported") remote)]
        ;; An import whose :update-repositories is true leads to the remotes form, which holds a
        ;; pending operation id.
        (is (pending-operation-id-in (:body (request :post "/projects/new/import" {:configuration config})))))
      ;; Text that does not parse as JSON gives the 400 error page.
      (is (= 400 (:status (request :post "/projects/new/import" {:configuration "{not json"})))))))
