;; The rules of the new-project wizard: its error messages, the time spec and the default branches.
(ns lorvanor.views.new-project-test
  (:require [clojure.java.shell :as shell]
            [clojure.test :refer [deftest is testing]]
            [lorvanor.features.vcs.git :as git]
            [lorvanor.test-helpers :refer [git-repo temp-dir]]
            [lorvanor.views.new-project :as new-project]))

(deftest create-new-project-error-messages
  ;; Each case below changes one field of this valid baseline, so exactly one message is expected
  ;; from it.
  (let [valid {:name "p" :analysis-start-date "2020-01-01" :start-date "2020-01-01" :end-date "2020-02-01"}
        errors (fn [changes destination] (new-project/create-new-project-error-messages (merge valid changes) destination))]
    ;; With nothing wrong, the result is an empty vector.
    (is (= [] (errors {} "/out")))
    ;; A name made only of whitespace counts as missing.
    (is (= ["Please give the project a name."] (errors {:name " "} "/out")))
    (is (= ["The analysis start date must be a date as yyyy-MM-dd."] (errors {:analysis-start-date nil} "/out")))
    (is (= ["The start date must be a date as yyyy-MM-dd."] (errors {:start-date "01/01/2020"} "/out")))
    (is (= ["The end date must be a date as yyyy-MM-dd."] (errors {:end-date "soon"} "/out")))
    ;; Both dates are well formed here, but 2021-01-01 comes after the end date 2020-02-01, so only
    ;; the ordering message appears.
    (is (= ["The start date is after the end date."] (errors {:start-date "2021-01-01"} "/out")))
    ;; The destination is checked apart from the form fields; an empty string counts as not given.
    (is (= ["Please specify where the analysis results go."] (errors {} "")))))

(deftest specify-details-repository-error-messages
  (is (= ["Please specify at least one repository."] (new-project/specify-details-repository-error-messages [] [])))
  ;; The message names only the paths in the second argument, joined with ", "; /c is in the first
  ;; list but not the second, so it is left out.
  (is (= ["The following repository paths are not git repositories: /a, /b"]
         (new-project/specify-details-repository-error-messages ["/a" "/b" "/c"] ["/a" "/b"]))))

(deftest time-spec-for-project-creation
  (testing "the imported configuration wins over the repositories' timespan"
    (is (= {:start-date "2019-01-01" :end-date "2021-01-01"}
           ;; The start date 2019-01-01 comes from the imported configuration, and the end date
           ;; 2021-01-01 from the repositories because the configuration has none.
           (new-project/time-spec-for-project-creation ["2020-01-01" "2021-01-01"] {:start-date "2019-01-01"})))))

(deftest get-repositories-with-default-branch
  (testing "the branch is read from the clone under the local path for remotes"
    (let [dir (temp-dir)
          remote (git-repo (str dir "/gamma") "2020-01-01")]
      ;; The clone lands in a folder named after the remote's last path segment, gamma, which the
      ;; next line relies on.
      (git/create-git-repos-from-remotes "git" [remote] (str dir "/clones") nil)
      ;; Moving the clone to feature, while the remote stays on trunk, proves the branch is read
      ;; from the clone and not from the remote.
      (shell/sh "git" "-C" (str dir "/clones/gamma") "checkout" "-q" "-b" "feature")
      (is (= [{:path remote :branch "feature"}]
             ;; The result keeps the remote's path, not the clone's, as :path.
             (new-project/get-repositories-with-default-branch "no-wizard" (str dir "/clones") [remote]))))))
